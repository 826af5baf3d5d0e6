/*
 * Supplies the injector for LoginCampaignCodeFragment. It is installed in the LoginCampaignCode
 * activity's subcomponent, so the fragment injects as that subcomponent's child.
 */
package com.galvanor.android.di.modules.fragments

import com.galvanor.android.views.login.LoginCampaignCodeFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LoginCampaignCodeFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeLoginCampaignCodeFragment():
            LoginCampaignCodeFragment
}
