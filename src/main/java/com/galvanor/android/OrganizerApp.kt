/*
 * Application class that, at startup, sets up the date-time library, an Instabug reporter whose
 * token comes from a bundled properties asset, dependency injection, an app-open analytics event
 * and WorkManager with an injected worker factory. It also exposes server and device values read
 * from string resources, package info and Firebase. The order in onCreate matters: workerFactory
 * is a lateinit field, so it must be injected before WorkManager.initialize reads it.
 * androidInjector hands the injected activity injector to Dagger.
 */
package com.galvanor.android

import android.app.Activity
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.iid.FirebaseInstanceId
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.jakewharton.threetenabp.AndroidThreeTen
import com.galvanor.android.di.AppInjector
import com.galvanor.android.di.modules.OrganizerWorkerFactory
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.IOException
import java.util.Properties
import javax.inject.Inject

@Suppress("DEPRECATION")
class OrganizerApp : MultiDexApplication(), HasAndroidInjector {

 @Inject
 lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity?>

 @Inject
 lateinit var workerFactory: OrganizerWorkerFactory

 override fun onCreate() {
  super.onCreate()

  AndroidThreeTen.init(this)
  val properties = Properties()

  //Set up Instabug
  try {
   // The token comes from this asset, and getProperty returns null when the key is absent from the
   // file.
   assets.open(SECRETS_PROPERTIES_FILE)
     .use { inputStream ->
      properties.load(inputStream)
      val token = properties.getProperty(INSTABUG_TOKEN_PROPERTY)
      Instabug.Builder(this, token)
        .build()
      BugReporting.setInvocationEvents(InstabugInvocationEvent.SHAKE)
      BugReporting.setShakingThreshold(700)
      BugReporting.setReportTypes(0, 1)
     }
  } catch (exception: IOException) {
   // Both catches only log, so a missing asset or a failing builder leaves the app running without
   // bug reporting.
   Log.e(TAG, "Unable to initialize Instabug. Exception while reading token from properties file: $exception", exception)
  } catch (exception: Exception) {
   Log.e(TAG, "Unable to initialize Instabug for unknown reason: $exception", exception)
  }

  // This is the only injection step before the WorkManager.initialize call below, which reads
  // workerFactory; reading that lateinit field uninjected throws
  // UninitializedPropertyAccessException.
  AppInjector.init(this)

  //Fire TCAnalyticsEvent.AppOpen
  TCAnalytics.logEvent(TCAnalyticsEvent.AppOpen)

  //Init and prune WorkManager
  WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(workerFactory).build())
  // pruneWork removes records of finished work kept in WorkManager's database.
  WorkManager.getInstance(this).pruneWork()
 }

 /**
  * Recomputed from the project_id string resource on every read; environment returns that same
  * resource unchanged.
  */
 val serverUrl: String
  get() = "https://mobile-dot-${getString(R.string.project_id)}.appspot.com/"

 val apiKey: String
  get() = getString(R.string.google_api_key)

 /**
  * Calls Firebase on each read and puts the Android- prefix before the instance id.
  */
 val deviceId: String
  get() = "Android-${FirebaseInstanceId.getInstance().id}"

 /**
  * A null package manager, package info or version name yields an empty string instead.
  */
 val versionName: String
  get() = packageManager?.getPackageInfo(packageName, 0)?.versionName ?: ""

 val environment: String
  get() = getString(R.string.project_id)

 @Suppress("UNCHECKED_CAST")
 override fun androidInjector(): AndroidInjector<Any> {
  // Unchecked cast from the Activity-typed injector to the Any-typed injector that
  // HasAndroidInjector requires.
  return dispatchingAndroidInjector as AndroidInjector<Any>
 }

 companion object {
  private const val INSTABUG_TOKEN_PROPERTY = "instabugToken"
  private const val SECRETS_PROPERTIES_FILE = "secrets.properties"
  const val TAG = "Organizer"
 }
}
