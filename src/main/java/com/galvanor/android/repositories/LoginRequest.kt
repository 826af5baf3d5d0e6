/*
 * Holds login input; a null password is left out by login.
 */
package com.galvanor.android.repositories

data class LoginRequest(val campaignCode: String, val username: String, val password: String?)
