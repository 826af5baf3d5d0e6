/*
 * Shows the campaign-code login screen, which LoginMethodSelection starts for result. By
 * implementing HasAndroidInjector and returning the field-injected
 * DispatchingAndroidInjector<Fragment>, it lets dagger-android inject the fragments this activity
 * hosts.
 */
package com.galvanor.android.views.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galvanor.android.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class LoginCampaignCode : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_campaign_code)
    }

    /**
     * The unchecked cast only widens the generic type, so fragment injection requests are routed
     * to the injected dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector as AndroidInjector<Any>
}
