/*
 * Registers LoginMethodSelection for dagger-android injection through a generated subcomponent
 * that installs no extra modules.
 */
package com.galvanor.android.di.modules.activities

import com.galvanor.android.views.login.LoginMethodSelection
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LoginActivityModule {
    @ContributesAndroidInjector
    abstract fun contributesLoginMethodSelectionInjector(): LoginMethodSelection
}
