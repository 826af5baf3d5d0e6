/*
 * Registers LoginCampaignCode for dagger-android injection. Its generated subcomponent installs
 * the campaign-code fragment builders, so that fragment's injector is a child of this activity's.
 */
package com.galvanor.android.di.modules.activities

import com.galvanor.android.di.modules.fragments.LoginCampaignCodeFragmentBuildersModule
import com.galvanor.android.views.login.LoginCampaignCode
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LoginCampaignCodeActivityModule {
    @ContributesAndroidInjector(modules = [LoginCampaignCodeFragmentBuildersModule::class])
    abstract fun contributesLoginCampaignCodeActivityInjector(): LoginCampaignCode
}
