/*
 * Registers MainActivity for dagger-android injection and gives its generated subcomponent the
 * logged-in fragment bindings, so those fragments inject through it.
 */
package com.galvanor.android.di.modules.activities

import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule
import com.galvanor.android.views.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LoggedInActivityModule {
    @ContributesAndroidInjector(modules = [LoggedInFragmentBuilderModule::class])
    abstract fun contributeLoggedInActivity(): MainActivity
}
