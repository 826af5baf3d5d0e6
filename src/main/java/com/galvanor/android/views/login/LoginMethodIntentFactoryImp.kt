/*
 * Builds an explicit Intent that opens LoginMethodSelection from the given Context.
 */
package com.galvanor.android.views.login

import android.content.Context
import android.content.Intent

class LoginMethodIntentFactoryImp : LoginMethodIntentFactory {
    override fun loginIntent(packageContext: Context): Intent {
        return Intent(packageContext, LoginMethodSelection::class.java)
    }
}
