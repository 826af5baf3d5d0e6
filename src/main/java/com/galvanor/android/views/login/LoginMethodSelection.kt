/*
 * Hosts the login method choice screen from its layout. It implements LoginNavigation, so
 * LoginMethodSelectionFragment's button calls startCampaignCodeLogin, which starts
 * LoginCampaignCode for a result. Its injector hook returns the injected
 * DispatchingAndroidInjector<Activity>.
 */
package com.galvanor.android.views.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galvanor.android.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class LoginMethodSelection : AppCompatActivity(), LoginNavigation, HasAndroidInjector {


    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var viewModelFacotry: ViewModelProvider.Factory

    private val RC_SIGN_IN = 123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_method_selection)
    }

    override fun startCampaignCodeLogin() {
        // The literal 2 is the request code that identifies this launch when a result comes back.
        startActivityForResult(
            Intent(this, LoginCampaignCode::class.java),
            2
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = dispatchingActivityInjector as AndroidInjector<Any>
}
