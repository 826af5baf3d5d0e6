/*
 * Runs the app under Robolectric against a test backend shared by the class and checks its
 * background work: the interaction upload worker with its retries and failure marking, push
 * messages turned into work requests or ignored, and the offline bar that follows network
 * callbacks. The screen tests sign in through ListMapSteps, drive the views with clicks and poll
 * with waitFor for what the app does off the test thread. The helpers read state where it lives:
 * WorkManager queried by tag, the app's SQLite file opened read-only, the app info tab and the
 * shown dialogs. Tests that change the backend undo it in finally, because later tests reuse it.
 */
package com.galvanor.android

import android.app.Activity
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.workDataOf
import com.galvanor.android.util.SendInteractionsWorker
import com.galvanor.android.util.fcm.FCMNotification
import com.galvanor.android.util.fcm.FcmListenerService
import com.galvanor.android.util.fcm.NewEffortWorker
import com.galvanor.android.util.fcm.PartnerUpdateWorker
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Upload of interactions, push messages, offline bar. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BackgroundJobsTest {

    /**
     * A getter, not a stored value: reading it while the test instance is built would start the
     * lazily loaded application before deviceState has forgotten the old WorkManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * As on a device: a new process holds no WorkManager (its instance is static and outlives the
     * app of an earlier test in this JVM, so the app starts lazily, after it is forgotten); the app
     * runs in its package's process (else WorkManager schedules nothing here); an online network is
     * validated (WorkManager's CONNECTED constraint asks for it).
     */
    @Before
    fun deviceState() {
        forgetWorkManagerOfOldApps()
        ShadowApplication.setProcessName(app.packageName)
        // The process name is set both in the shadow and in applicationInfo, so either source
        // gives the package name.
        app.applicationInfo.processName = app.packageName
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(capabilities).addCapability(it) }
        // These capabilities attach to the network active at this point; setNetwork later changes
        // only the active network info, not them.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    // Upload of interactions

    @Test
    fun anInteractionSubmittedWhileTheServerIsUnreachableStaysPendingAndIsSentWhenItIsBack() {
        val main = ListMapSteps.signInToSpringDoorKnock()
        // Counted before the failure, so the later wait sees only interactions sent after it.
        val sent = backend.interactions().size
        // Unreachable, unlike refusing in the next test: the send fails on the network and the
        // work is retried, not marked failed.
        backend.setReachable(false)
        // finally restores the backend even when a wait fails, since every test of the class
        // shares it.
        try {
            submitNotHome(main)
            // ENQUEUED with one attempt counted means the first attempt has run and the work was
            // put back for a retry.
            waitFor(LONG) { sendWork().any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
            // Read while the backend is still down, before the retry can succeed.
            assertEquals("1", appInfo(main, "Unsent responses"))
        } finally {
            backend.setReachable(true)
        }
        // WorkManager tries again after the app's backoff of 40 s (real time; its timer runs on the main looper)
        waitFor(90_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); backend.interactions().size > sent }
        // The newest interaction received should be the retried one, for the person and
        // disposition that submitNotHome picks.
        val received = backend.interactions().last()
        assertEquals("p-1", received["personGuid"])
        assertEquals(2L, received["dispositionId"])
        // The count and the work state both settle only after the server has the interaction, so
        // each is waited for.
        waitFor(LONG) { appInfo(main, "Unsent responses") == "0" }
        // single() also shows that the retry reused the same work request instead of enqueuing
        // another.
        waitFor(LONG) { sendWork().single().state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun anInteractionTheServerRefusesIsMarkedFailedAndTheFailureShows() {
        val main = ListMapSteps.signInToSpringDoorKnock()
        // The backend now refuses requests; the app reports the refusal in a dialog that names the
        // status 403.
        backend.setRefusing(true)
        try {
            submitNotHome(main)
            waitFor(LONG) { dialogTexts(main).any { it.contains("403") } }
        } finally {
            backend.setRefusing(false)
        }
        closeDialogs(main)
        showResponses(main)
        // Found in the responses list by the person's name; the status text marks the failure on
        // that row.
        waitFor(LONG) { row(main, "Linda Park")?.let { LoginSteps.texts(it).contains("Submitted Error") } == true }
        assertTrue(row(main, "Linda Park")!!.findViewById<View>(R.id.retryButton).isShown)
        // A refused response is not counted as unsent, unlike the unreachable one, which stayed at
        // 1.
        assertEquals("0", appInfo(main, "Unsent responses"))

        // The server accepts again: Retry on the row sends the response, and the app keeps running.
        val sent = backend.interactions().size
        // Opened again because appInfo switched to the app info tab to read the count.
        showResponses(main)
        waitFor(LONG) { row(main, "Linda Park")?.findViewById<View>(R.id.retryButton)?.isShown == true }
        row(main, "Linda Park")!!.findViewById<View>(R.id.retryButton).performClick()
        waitFor(LONG) { backend.interactions().size > sent }
        assertEquals("p-1", backend.interactions().last()["personGuid"])
        // any, as the tag may cover more than the retry's work request.
        waitFor(LONG) { sendWork().any { it.state == WorkInfo.State.SUCCEEDED } }
        assertFalse(main.isFinishing)
    }

    @Test
    fun sendingRetriesNetworkFailuresAndMarksTheInteractionFailedAfterTheLastRetry() {
        val main = ListMapSteps.signInToSpringDoorKnock()
        // Kept down, so each run of the worker fails on the network.
        backend.setReachable(false)
        try {
            submitNotHome(main)
            // Waits for the stored interaction; its id and effort id become the worker's input
            // below.
            waitFor(LONG) { interactions().size == 1 }
            val (id, effortId) = interactions().single()
            val input = workDataOf(SendInteractionsWorker.INTERACTION_ID to id, SendInteractionsWorker.EFFORT_ID to effortId)

            // The worker compares runAttemptCount with MAX_RETRIES: one below it, a network
            // failure gives retry and the row stays SENDING; at MAX_RETRIES the same failure gives
            // failure and the row becomes ERROR, with no retry left.
            assertEquals(ListenableWorker.Result.retry(), runSendWorker(input, SendInteractionsWorker.MAX_RETRIES - 1))
            assertEquals("SENDING", status(id))
            assertEquals(ListenableWorker.Result.failure(), runSendWorker(input, SendInteractionsWorker.MAX_RETRIES))
            assertEquals("ERROR", status(id))
            // without an interaction id or effort id the work fails at once
            assertEquals(ListenableWorker.Result.failure(), runSendWorker(workDataOf(SendInteractionsWorker.INTERACTION_ID to id), 0))
        } finally {
            backend.setReachable(true)
        }
    }

    // Push messages

    @Test
    fun pushMessagesRunTheirWork() {
        val main = ListMapSteps.signInToSpringDoorKnock()
        // The list must show 118 Maple Ave first, so its later absence means the update removed
        // it.
        main.findViewById<View>(R.id.nav_list).performClick()
        waitFor(LONG) { row(main, "118 Maple Ave") != null }
        // setupService builds the service and runs its onCreate; messages are delivered by calling
        // its handlers directly, with no messaging connection.
        val service = Robolectric.setupService(FcmListenerService::class.java)

        // The stand-in answers under its own lock: holding it keeps the download running until the
        // screen has seen the work running, as it does when the network is not instant.
        synchronized(backend) {
            service.onMessageReceived(RemoteMessage(mapOf("type" to "Effort"),
                RemoteMessage.Notification(arrayOf("Riverside Neighbors 2024", "Spring Door Knock"))))
            waitFor(LONG) { newEffortWork().any { it.state == WorkInfo.State.RUNNING } }
            // Half a second of wall-clock time, still holding the lock, so the screen observes the
            // running work.
            val seen = System.currentTimeMillis() + 500
            waitFor(LONG) { System.currentTimeMillis() > seen }
        }
        // The two notification strings appear in the text, the campaign name first and the effort
        // name second.
        waitFor(LONG) { dialogTexts(main).contains("A new effort was added to Riverside Neighbors 2024: Spring Door Knock") }
        assertTrue(dialogTexts(main).contains("New effort available"))
        closeDialogs(main)

        // The update for p-1 in e-201 takes the 118 Maple Ave row off the list while 124 Maple Ave
        // stays.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "PartnerUpdate", "PERSON_GUID" to "p-1",
            "EFFORT_ID" to "e-201", "STATUS" to "visited", "DISPOSITION_ID" to "1")))
        waitFor(LONG) { row(main, "118 Maple Ave") == null }
        assertTrue(row(main, "124 Maple Ave") != null)

        // Counted over every state, finished work included; a Chat message is read as Empty, so it
        // must enqueue nothing and the total stays the same.
        val works = allWork().size
        service.onMessageReceived(RemoteMessage(mapOf("type" to "Chat", "PERSON_GUID" to "p-4")))
        assertEquals(works, allWork().size)

        // A refreshed token is sent to the backend; the check matches by value, not by
        // registration key.
        service.onNewToken("token-after-refresh")
        waitFor(LONG) { backend.registrations().values.any { it["token"] == "token-after-refresh" } }
    }

    @Test
    fun pushMessagesAreReadFromTheirTypeAndFields() {
        assertEquals(FCMNotification.NewEffort("Riverside", "Spring"),
            FCMNotification.buildFrom(mapOf("type" to "Effort"), arrayOf("Riverside", "Spring")))
        // a new effort needs both names
        assertEquals(FCMNotification.Empty, FCMNotification.buildFrom(mapOf("type" to "Effort"), arrayOf("Riverside")))
        assertEquals(FCMNotification.Empty, FCMNotification.buildFrom(mapOf("type" to "Effort"), null))

        val update = mapOf("type" to "PartnerUpdate", "PERSON_GUID" to "p-1", "EFFORT_ID" to "e-201", "STATUS" to "retry")
        assertEquals(FCMNotification.PartnerUpdate("p-1", "e-201", "retry", 7),
            FCMNotification.buildFrom(update + ("DISPOSITION_ID" to "7"), null))
        // A DISPOSITION_ID that is not a number gives a null disposition, not Empty; a missing
        // STATUS is what empties the update.
        assertEquals(FCMNotification.PartnerUpdate("p-1", "e-201", "retry", null),
            FCMNotification.buildFrom(update + ("DISPOSITION_ID" to "abc"), null))
        assertEquals(FCMNotification.Empty, FCMNotification.buildFrom(update - "STATUS", null))

        assertEquals(FCMNotification.Empty, FCMNotification.buildFrom(mapOf("type" to "Chat"), arrayOf("a", "b")))
        assertEquals(FCMNotification.Empty, FCMNotification.buildFrom(null, null))

        // the work requests carry the fields under the names their workers read
        val partnerInput = FCMNotification.PartnerUpdate("p-1", "e-201", "retry", 7).createWorker().workSpec.input
        assertEquals("p-1", partnerInput.getString(PartnerUpdateWorker.PERSON_GUID))
        assertEquals("e-201", partnerInput.getString(PartnerUpdateWorker.EFFORT_ID))
        assertEquals("retry", partnerInput.getString(PartnerUpdateWorker.NEW_STATUS))
        // The default of -1 tells a missing key apart from the stored 7.
        assertEquals(7, partnerInput.getInt(PartnerUpdateWorker.DISPOSITION_ID, -1))
        val effortInput = FCMNotification.NewEffort("Riverside", "Spring").createWorker().workSpec.input
        assertEquals("Riverside", effortInput.getString(NewEffortWorker.CAMPAIGN_NAME))
        assertEquals("Spring", effortInput.getString(NewEffortWorker.EFFORT_NAME))
    }

    // Offline bar

    @Test
    fun theOfflineBarShowsWhileTheNetworkIsAway() {
        val main = ListMapSteps.signInToSpringDoorKnock()
        val bar = main.findViewById<View>(R.id.offlineBar)
        assertTrue(!bar.isShown)

        // setNetwork sets the active network info before calling onLost, so a callback that checks
        // the active network again sees it disconnected.
        setNetwork(connected = false)
        waitFor(LONG) { bar.isShown }
        assertTrue(LoginSteps.texts(bar).contains("You are offline"))

        setNetwork(connected = true)
        waitFor(LONG) { !bar.isShown }

        // losing one network while the active one is still connected keeps the bar hidden
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(2)) }
        // Half a second of wall-clock time for the app to react, after which the bar must still be
        // hidden.
        val later = System.currentTimeMillis() + 500
        waitFor(LONG) { System.currentTimeMillis() > later }
        assertTrue(!bar.isShown)
    }

    // Helpers

    /** Records "Not home" for Linda Park at 118 Maple Ave, from the list through her survey's disposition button. */
    private fun submitNotHome(main: Activity) {
        main.findViewById<View>(R.id.nav_list).performClick()
        waitFor(LONG) { row(main, "118 Maple Ave") != null }
        row(main, "118 Maple Ave")!!.performClick()
        waitFor(LONG) { main.findViewById<View>(R.id.dispositionButton)?.isShown == true && LoginSteps.texts(main.window.decorView).contains("Linda Park") }
        main.findViewById<View>(R.id.dispositionButton).performClick()
        waitFor(LONG) { row(main, "Not home") != null }
        row(main, "Not home")!!.performClick()
        // Choosing the disposition opens a confirmation dialog; its positive button submits the
        // response.
        waitFor(LONG) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The caller goes on only after the bottom navigation is shown again.
        waitFor(LONG) { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }
    }

    /** Opens the Results tab on its interactions. */
    private fun showResponses(main: Activity) {
        main.findViewById<View>(R.id.nav_results).performClick()
        waitFor(LONG) { main.findViewById<TabLayout>(R.id.resultsTabLayout)?.isShown == true }
        main.findViewById<TabLayout>(R.id.resultsTabLayout).getTabAt(1)!!.view.performClick()
    }

    /** The value the app info tab shows for the title. */
    private fun appInfo(main: Activity, title: String): String? {
        main.findViewById<View>(R.id.nav_app_info).performClick()
        var value: String? = null
        // The lambda stores the text as it tests it, so the method returns the value seen when the
        // wait ended.
        waitFor(LONG) { row(main, title)?.findViewById<TextView>(R.id.appInfoValue)?.text?.toString()?.also { value = it } != null }
        return value
    }

    /** The shown RecyclerView row that holds the text. */
    private fun row(activity: Activity, text: String): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the next frame lay out the lists
        // Depth first; in a RecyclerView the direct children are tested as whole rows before their
        // insides, so the row is returned, not the TextView inside it.
        fun find(view: View): View? = when {
            // Hidden subtrees are skipped, so rows of a tab that is not shown never match.
            !view.isShown -> null
            view is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { LoginSteps.texts(it).contains(text) }
                ?: (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /**
     * Only dialogs owned by DialogFragments in the activity's own fragment manager are listed, not
     * those of nested fragments.
     */
    private fun shownDialogs(main: Activity) = (main as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.filter { it.isShowing }

    private fun dialogTexts(main: Activity) = shownDialogs(main).flatMap { LoginSteps.texts(it.window!!.decorView) }

    private fun closeDialogs(main: Activity) {
        // Each dialog is cast to AlertDialog; any other kind throws here.
        shownDialogs(main).forEach { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitFor(LONG) { shownDialogs(main).isEmpty() }
    }

    private fun workManager() = WorkManager.getInstance(app)

    private fun sendWork() = workManager().getWorkInfosByTag(SendInteractionsWorker.WORKER_TAG).get()

    private fun newEffortWork() = workManager().getWorkInfosByTag(NewEffortWorker.WORKER_TAG).get()

    private fun allWork() = workManager().getWorkInfos(WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()).get()

    /** Id and effort id of the interactions on the device. */
    private fun interactions(): List<Pair<String, String>> = database().use { db ->
        db.rawQuery("SELECT id, effortId FROM interactions", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }
    }

    /**
     * An unknown id leaves the cursor without a row, and getString then throws.
     */
    private fun status(id: String): String = database().use { db ->
        db.rawQuery("SELECT processingStatus FROM interactions WHERE id = ?", arrayOf(id)).use { c -> c.moveToFirst(); c.getString(0) }
    }

    /**
     * Read-only and closed by use after each query, alongside the app's own connection to the same
     * file.
     */
    private fun database() = SQLiteDatabase.openDatabase(app.getDatabasePath("Organizer-db").path, null, SQLiteDatabase.OPEN_READONLY)

    /** Runs a SendInteractionsWorker built by the app's worker factory, as WorkManager does for the given attempt. */
    private fun runSendWorker(input: androidx.work.Data, runAttemptCount: Int): ListenableWorker.Result {
        val wm = WorkManagerImpl.getInstance(app)
        // Only input and runAttemptCount vary between calls; the rest are WorkManager's own
        // executors, factory and updaters, as for a real run.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), runAttemptCount, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // Built by the app's factory, so the worker gets the same dependencies as when WorkManager
        // runs it; the fallback creates it by reflection if the factory returns null.
        val worker = wm.configuration.workerFactory.createWorkerWithDefaultFallback(app, SendInteractionsWorker::class.java.name, params)
        return runBlocking { (worker as SendInteractionsWorker).doWork() }
    }

    /** Switches the device's network off or on, as ConnectivityManager reports it to its callbacks. */
    private fun setNetwork(connected: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
        // Network 1 is the one gained or lost here; the offline-bar test loses network 2 instead.
        val network = ShadowNetwork.newInstance(1)
        shadowOf(manager).networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
    }

    companion object {
        /** Milliseconds to wait for what the app does in the background, on a busy machine too. */
        const val LONG = 30_000L

        /**
         * One backend for the whole class, started before its first test; tests that change it
         * undo it in finally.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            newBackend()
        }
    }
}
