package com.galvanor.android.api

/**
 * The login response: a custom token for the FirebaseAuth sign-in.
 */
data class Token(val token: String)
