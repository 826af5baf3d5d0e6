/*
 * Declares the singleton-scoped Dagger graph that joins the networking, database, worker-binding,
 * context and per-activity modules with Android injection support, and its one entry point fills
 * the injectable members of OrganizerApp.
 */
package com.galvanor.android.di.components

import com.galvanor.android.OrganizerApp
import com.galvanor.android.di.modules.ApiModule
import com.galvanor.android.di.modules.ContextModule
import com.galvanor.android.di.modules.DatabaseModule
import com.galvanor.android.di.modules.WorkerBindingModule
import com.galvanor.android.di.modules.activities.LoggedInActivityModule
import com.galvanor.android.di.modules.activities.LoginActivityModule
import com.galvanor.android.di.modules.activities.LoginCampaignCodeActivityModule

import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Component(modules = [
        AndroidInjectionModule::class,
        ApiModule::class,
        DatabaseModule::class,
        WorkerBindingModule::class,
        ContextModule::class,
        LoggedInActivityModule::class,
        LoginActivityModule::class,
        LoginCampaignCodeActivityModule::class
])
@Singleton
interface ApplicationComponent {
        fun inject(organizerApp: OrganizerApp)
}
