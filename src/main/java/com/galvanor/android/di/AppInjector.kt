/*
 * Wires Dagger into the app's startup and lifecycle: init builds the component from the app's own
 * values, injects the app, then registers a callback that injects activities and hooks their
 * fragments as each is created. Call init once, before any activity is created, because activities
 * created earlier are never seen. The built component is not kept after injecting the app, so
 * later injections reach their injectors through the app by way of AndroidInjection.
 */
package com.galvanor.android.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.galvanor.android.OrganizerApp
import com.galvanor.android.di.components.DaggerApplicationComponent
import com.galvanor.android.di.modules.ApiModule
import com.galvanor.android.di.modules.ContextModule
import com.galvanor.android.di.modules.DatabaseModule
import com.galvanor.android.di.modules.RepositoryModule
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/**
 * Builds the application graph, injects the app, then each activity Dagger contributes as it is
 * created, and each Injectable fragment of those activities once it is created.
 */
object AppInjector {

    fun init(app: OrganizerApp) {
        // The system property points the app at another server, such as a local stand-in.
        val baseUrl = System.getProperty("organizer.serverUrl") ?: app.serverUrl
        // Each module takes constructor arguments, so all four instances must be given here; build
        // fails if one is left out.
        DaggerApplicationComponent.builder()
            .apiModule(ApiModule(baseUrl, app.apiKey, app.deviceId, app))
            .repositoryModule(RepositoryModule(app.deviceId, app.versionName, app.environment))
            .databaseModule(DatabaseModule(app))
            .contextModule(ContextModule(app))
            .build()
            .inject(app)

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Called from inside the activity's super.onCreate, so its fields are injected before
            // the rest of its onCreate runs.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * An activity that is not a HasAndroidInjector is not injected itself, but it still gets the
     * fragment hook, so Injectable fragments inside it are injected anyway.
     */
    private fun handleActivity(activity: Activity) {
        if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // The trailing true also reports fragments nested in other fragments; each created
            // activity, recreated ones included, gets its own registration.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true
            )
        }
    }
}
