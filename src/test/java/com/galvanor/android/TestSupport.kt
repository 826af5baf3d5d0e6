package com.galvanor.android

import android.app.Activity
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private var server: BackendServer? = null

/** The backend stand-in that the app of the running test class talks to. */
val backend: BackendServer get() = server ?: newBackend()

/**
 * Starts the backend stand-in anew with the seed's data (each test class calls it in its
 * @BeforeClass, so what an earlier class posted is gone) and points the app at it, which reads
 * the setting when it starts.
 */
fun newBackend(): BackendServer {
    server?.stop()
    return BackendServer.start(0).also {
        server = it
        System.setProperty("organizer.serverUrl", it.baseUrl())
    }
}

/**
 * Launches the launcher activity that the manifest names and follows the activities that each one
 * starts, as the device would; returns the one that shows last.
 */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
    var activity: Activity? = null
    while (intent != null) {
        activity = startActivity(intent)
        intent = shadowOf(app).nextStartedActivity
    }
    return activity!!
}

/** Starts the activity of the intent and brings it to the resumed state. */
fun startActivity(intent: android.content.Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/**
 * Runs the main looper until the condition holds, giving the app's background work (Room,
 * OkHttp, coroutines on other threads) time to post back; fails after the timeout.
 */
fun waitFor(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(20)
    }
}

/**
 * WorkManager keeps its instance in statics that outlive the app of one test, and OrganizerApp
 * initializes it for each app: forgotten before a class's first app and after each test.
 */
internal fun forgetWorkManagerOfOldApps() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
