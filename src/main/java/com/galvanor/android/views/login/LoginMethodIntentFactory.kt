/*
 * Abstracts how the login entry Intent is built.
 */
package com.galvanor.android.views.login

import android.content.Context
import android.content.Intent

interface LoginMethodIntentFactory {
    fun loginIntent(packageContext: Context) : Intent
}
