/*
 * Tests the results tab, the app info tab and logout end to end, each test signing in through the
 * UI against a backend made fresh before the class; one test checks the Counter rules directly.
 * Helpers record a disposition or a survey answer from the list tab, force a layout on lists
 * before reading their texts, and poll while letting the main looper's clock run. Before each test
 * the process name is set to the package name, and after each one WorkManager is forgotten, so
 * that the app's queued sending runs as it would on a device. server names whatever backend
 * newBackend made last.
 */
package com.galvanor.android

import android.app.Activity
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.models.Address
import com.galvanor.android.models.Counter
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress
import com.galvanor.android.models.enums.DispositionType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.login.LoginMethodSelection
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import backend.BackendServer
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLog

/** Results, app info and logout, run from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResultsAndLogoutTest {

    @Test
    fun resultsShowCountsAnswersAndSendingStatus() {
        // Signs in with an empty password, which this campaign accepts for this user.
        val main = ListMapSteps.signInToSpringDoorKnock("james", "")
        main.findViewById<View>(R.id.nav_results).performClick()
        // Before any visit 4 of the 10 people count as attempted, shown as 40%.
        assertShows(listOf("Attempted people", "40%", "4", "/ 10")) { main.findViewById(R.id.attemptedPeopleCircularCounter) }

        dispose(main, "118 Maple Ave", "Not home")
        surveyYes(main, "10 Oak St")

        main.findViewById<View>(R.id.nav_results).performClick()
        // The two responses raise attempted people from 4 to 6, and 6 of 10 shows as 60%. Below, 5
        // of 6 doors shows as 83% and 2 of 6 as 33%.
        assertShows(listOf("Attempted people", "60%", "6", "/ 10")) { main.findViewById(R.id.attemptedPeopleCircularCounter) }
        assertShows(listOf("Contacted people", "20%", "2", "/ 10")) { main.findViewById(R.id.contactedPeopleCircularCounter) }
        assertShows(listOf("Attempted doors", "83%", "5", "/ 6")) { main.findViewById(R.id.attemptedDoorsCircularCounter) }
        assertShows(listOf("Contacted doors", "33%", "2", "/ 6")) { main.findViewById(R.id.contactedDoorsCircularCounter) }

        // Tab 1 lists interactions, and both new responses still wait to be sent.
        val interactions = resultsTab(main, 1, "Tom Baker")
        assertTrue(interactions.toString(), interactions.containsAll(listOf("Linda Park", "Not home", "Tom Baker", "Spoke with voter")))
        assertEquals(2, interactions.count { it == "Submitted Pending" })

        // the network comes up (validated): the queued responses go out and show as sent, with no sending line
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A network with INTERNET and VALIDATED is set on the active network, and each registered
        // callback is then called by hand with it.
        val online = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(online).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, online) }
        // The pairs use Long values because a boxed Int never equals a boxed Long, so ("p-1" to 2)
        // would not match what the server holds.
        waitFor(30_000) {
            idle(20)
            val received = server.interactions().map { it["personGuid"] to it["dispositionId"] }
            received.containsAll(listOf("p-1" to 2L, "p-8" to 1L))
        }
        // The last interaction for p-8 must carry only the answer to q-1, the one question
        // answered.
        assertEquals(listOf("q-1"), (server.interactions().last { it["personGuid"] == "p-8" }["answers"] as List<*>).map { (it as Map<*, *>)["questionId"] })
        // Once sent, no "Submitted Pending" line remains on the results pager.
        waitFor(30_000) { idle(20); "Submitted Pending" !in LoginSteps.texts(layOut(main.findViewById(R.id.resultsViewPager))) }

        // Tab 2 summarises answers per question, and the one Yes given shows as 1 beside 0 for the
        // other options.
        val questions = resultsTab(main, 2, "Do you support the new riverside park?")
        assertEquals(listOf("Do you support the new riverside park?", "Yes", "1", "No", "0", "Undecided", "0"), questions.take(7))
        assertTrue(questions.contains("Which issues matter most to you?"))
    }

    @Test
    fun appInfoShowsUserEffortVersionAndAsksBeforeLoggingOutUnsent() {
        val main = ListMapSteps.signInToSpringDoorKnock("maria", "doors2024")
        // Signing in registered this device for push before any logout.
        assertTrue(deviceId() in server.registrations())
        dispose(main, "118 Maple Ave", "Not home")

        // The disposition just given, made while the network was not up, counts as one unsent
        // response.
        val rows = appInfoRows(main)
        assertTrue(rows.toString(), rows.containsAll(listOf("Unsent responses", "1", "Effort", "Spring Door Knock", "Username", "Maria Santos",
            "Version", "7.1.2.2023021512", "Environment", "organizer-local")))

        main.findViewById<View>(R.id.feedbackButton).performClick()
        // The feedback button is checked through the log line it writes under the BugReporting
        // tag.
        assertTrue(ShadowLog.getLogsForTag("BugReporting").any { it.msg.startsWith("report form of type 1 shown") })

        main.findViewById<View>(R.id.logoutButton).performClick()
        // With an unsent response, logout asks first and counts it in the title.
        val prompt = waitForDialog()
        assertEquals("1 unsent response", titleAndMessage(prompt)[0])
        // The positive button reads "No" here, so pressing it keeps the user signed in with the
        // registration in place.
        assertEquals("No", prompt.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1000)
        assertTrue(main.findViewById<View>(R.id.logoutButton).isShown)
        assertTrue(deviceId() in server.registrations())
        assertTrue(FirebaseAuth.getInstance().currentUser != null)
    }

    @Test
    fun logoutUnregistersPushClearsDataAndReturnsToLoginMethods() {
        val main = ListMapSteps.signInToSpringDoorKnock("james", "")
        val device = deviceId()
        assertTrue(device in server.registrations())
        // Opens the app info tab so that the logout button is on screen.
        appInfoRows(main)

        main.findViewById<View>(R.id.logoutButton).performClick()
        val start = followToStart()
        assertTrue(LoginSteps.texts(start.window.decorView).contains("Log in with campaign code"))
        assertTrue(device !in server.registrations())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Opens the app's own database file read-only to check that logout emptied these four
        // tables; the table name is the message of each assertion.
        val db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Organizer-db").path, null, SQLiteDatabase.OPEN_READONLY)
        listOf("people", "efforts", "User", "interactions").forEach { table ->
            db.rawQuery("SELECT COUNT(*) FROM `$table`", null).use { it.moveToFirst(); assertEquals(table, 0, it.getInt(0)) }
        }
        db.close()
    }

    // --- the rules these jobs rest on

    @Test
    fun countersCountWhatTheWorkerAttemptedAndContactedPerPersonAndPerDoor() {
        // Only status, disposition and worker disposition change between people; guid and name are
        // the same for all.
        fun person(status: PersonStatus, disposition: Int?, workerDisposition: Int?) =
            Person("g", "p", "c-100", "e-201", null, null, "", status = status, dispositionId = disposition, workerDispositionId = workerDisposition)
        val unvisited = person(PersonStatus.UNVISITED, null, null)
        val spokeWith = person(PersonStatus.VISITED, 1, 1)
        val notHome = person(PersonStatus.REVISIT, 2, 2)
        val spokeWithByOthers = person(PersonStatus.VISITED, 1, null)
        val refusedWorkerUnvisited = person(PersonStatus.VISITED, 5, DispositionType.Unvisited.id)

        val perPerson = Counter(arrayOf(unvisited, spokeWith, notHome, spokeWithByOthers, refusedWorkerUnvisited))
        // 5 people in total; 2 contacted (disposition 1); 4 attempted (all but the unvisited); 1
        // contacted by the worker; and 2 attempted by the worker, since a worker disposition of
        // Unvisited does not count.
        assertEquals(listOf(5, 2, 4, 1, 2), listOf(perPerson.total, perPerson.contacted, perPerson.attempted, perPerson.contactedByWorker, perPerson.attemptedByWorker))

        fun address(vararg inside: Person) = Address("a", "l", "e-201", "1 Main St", "1", "Main St").apply { this.people = inside.toList() }
        fun subAddress(vararg inside: Person) = SubAddress("s", "a", "e-201", "apt", "Apt 1").apply { this.people = inside.toList() }
        val building = address().apply { subAddresses = listOf(subAddress(notHome), subAddress()) }
        // Three single-person addresses plus the building's two apartments make 5 doors: the
        // not-home apartment raises attempted to 3 and attempted by worker to 2.
        val perDoor = Counter(arrayOf(address(unvisited), address(spokeWith), address(spokeWithByOthers), building))
        // the building without people of its own is no door; each of its apartments is one, an empty one too
        assertEquals(listOf(5, 2, 3, 1, 2), listOf(perDoor.total, perDoor.contacted, perDoor.attempted, perDoor.contactedByWorker, perDoor.attemptedByWorker))
    }

    @Test
    fun logoutAsksWhileOfflineOrWithUnsentResponsesAndYesLogsOutAnyway() {
        val main = ListMapSteps.signInToSpringDoorKnock("james", "")
        // The backend's interaction count before this test, compared at the end.
        val received = server.interactions().size
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Kept so that the network can be put back after the offline check.
        val network = connectivity.activeNetworkInfo
        appInfoRows(main)

        // With no active network the logout prompt comes up even though nothing is unsent, titled
        // "All responses sent".
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.logoutButton).performClick()
        val offline = waitForDialog()
        assertEquals(listOf("All responses sent", "All responses have been sent."), titleAndMessage(offline))
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The network comes back before the dispositions, so that the next prompt is about the
        // unsent responses.
        shadowOf(connectivity).setActiveNetworkInfo(network)

        // Two dispositions for the same person make two unsent responses.
        dispose(main, "118 Maple Ave", "Not home")
        dispose(main, "118 Maple Ave", "Language barrier")
        assertTrue(appInfoRows(main).containsAll(listOf("Unsent responses", "2")))
        main.findViewById<View>(R.id.logoutButton).performClick()
        val unsent = waitForDialog()
        assertEquals(listOf("2 unsent responses", "Some responses have not been sent yet. If you log out now they will be lost. Log out anyway?"), titleAndMessage(unsent))
        // Here "Yes" is the negative button, and pressing it logs out despite the unsent
        // responses.
        assertEquals("Yes", unsent.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        unsent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        followToStart()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(deviceId() !in server.registrations())
        // The responses queued before logout never reached the backend.
        assertEquals(received, server.interactions().size)
    }

    /** As on a device, the app runs in its package's process (else WorkManager schedules nothing here). */
    @Before
    fun appProcess() {
        // Both Robolectric's process name and the applicationInfo's are set, so that a check of
        // either sees the package's process.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
    }

    /** Each test starts the app anew, but WorkManager's instance is static: forget it, as a new process would. */
    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    // --- helpers: the user's steps

    /** From the list tab: opens the address's person and gives the disposition, with the notes dialog's Submit. */
    private fun dispose(main: Activity, address: String, disposition: String) {
        main.findViewById<View>(R.id.nav_list).performClick()
        waitForRow(main, R.id.listRecycleView, address).performClick()
        // Waiting for the survey's "Yes" option without tapping it only confirms the survey screen
        // is up before the disposition button is pressed.
        waitForRow(main, R.id.optionRecylerView, "Yes")
        main.findViewById<View>(R.id.dispositionButton).performClick()
        waitForRow(main, R.id.dispositionRecyclerView, disposition).performClick()
        // The positive button of the notes dialog is its Submit.
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The survey closes back to the screen with the bottom navigation, which can take time
        // while the response is stored.
        waitFor(30_000) { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }
    }

    /** From the list tab: answers "Yes" to the first question and submits the survey as it is. */
    private fun surveyYes(main: Activity, address: String) {
        main.findViewById<View>(R.id.nav_list).performClick()
        waitForRow(main, R.id.listRecycleView, address).performClick()
        waitForRow(main, R.id.optionRecylerView, "Yes").performClick()
        // Lets delayed work from the tap run before Submit is looked up.
        idle(300)
        LoginSteps.findText(main.window.decorView, "Submit")!!.performClick()
        waitFor(30_000) { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }
    }

    /** Follows the activities started until the login method screen shows; returns it. */
    private fun followToStart(): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var start: Activity? = null
        waitFor(30_000) {
            // Drains every started intent on each poll, starting only those with a component;
            // start keeps the last one started, so the wait ends when that is the login method
            // screen.
            generateSequence { app.nextStartedActivity }.filter { it.component != null }.forEach { start = startActivity(it) }
            start is LoginMethodSelection
        }
        return start!!
    }

    /**
     * Both views are looked up by id in the dialog, and the not-null asserts throw if either is
     * missing.
     */
    private fun titleAndMessage(dialog: AlertDialog) =
        listOf(dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

    /** Taps the results tab at the position and returns what it shows once it shows the text. */
    private fun resultsTab(main: Activity, position: Int, awaited: String): List<String> {
        main.findViewById<TabLayout>(R.id.resultsTabLayout).getTabAt(position)!!.view.performClick()
        var shown = emptyList<String>()
        try {
            // The catch turns an IllegalStateException from the wait into an AssertionError naming
            // the text awaited and what was last read.
            waitFor(30_000) { idle(20); shown = LoginSteps.texts(layOut(main.findViewById(R.id.resultsViewPager))); awaited in shown }
        } catch (e: IllegalStateException) {
            throw AssertionError("$awaited not in $shown")
        }
        return shown
    }

    private fun appInfoRows(main: Activity): List<String> {
        main.findViewById<View>(R.id.nav_app_info).performClick()
        var rows = emptyList<String>()
        // The rows are loaded asynchronously, and "Version" appearing is taken as the sign that
        // they are all in.
        waitFor(30_000) { rows = LoginSteps.texts(layOut(main.findViewById(R.id.recycleView))); rows.contains("Version") }
        return rows
    }

    // --- helpers: waiting and reading the screen

    /** The id the app gives this device in its push registration. */
    private fun deviceId() = "Android-" + FirebaseInstanceId.getInstance().id

    /** Lets the main looper's clock run on too, for the app's delayed work (debounce, transitions). */
    private fun idle(millis: Long) {
        // Moves the looper clock 20 ms for each 20 ms of real sleep, so both clocks advance
        // together: idle(1000) makes about 50 steps.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Waits for the view to show these texts, as the app's background work may still be on its way. */
    private fun assertShows(expected: List<String>, view: () -> View) {
        // On a timeout the last read is compared once more with assertEquals, so that the failure
        // shows the expected and the actual texts.
        try {
            waitFor(30_000) { idle(20); LoginSteps.texts(view()) == expected }
        } catch (e: IllegalStateException) {
            assertEquals(expected, LoginSteps.texts(view()))
        }
    }

    private fun waitForDialog(): AlertDialog {
        // Each poll idles the main looper first, so a dialog posted by the app gets shown.
        waitFor(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast throws ClassCastException if the latest dialog is not an appcompat AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun waitForRow(activity: Activity, listId: Int, text: String): View {
        var row: View? = null
        waitFor(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Only a shown list is read; layOut makes it create its child rows before they are
            // searched for the text.
            activity.findViewById<RecyclerView>(listId)?.takeIf { it.isShown }?.let { list ->
                layOut(list)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { LoginSteps.texts(it).contains(text) }
            }
            row != null
        }
        return row!!
    }

    private fun layOut(view: View): View {
        // A measure spec of 0 is UNSPECIFIED with size 0, and the fixed 1080 by 2400 bounds give a
        // RecyclerView room to bind its rows; the idle then runs work that the layout posted.
        view.measure(0, 0)
        view.layout(0, 0, 1080, 2400)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    companion object {
        /** The backend stand-in, fresh from the seed for this class. */
        val server: BackendServer get() = backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend is made fresh from its seed before this class, so the counts in these
            // tests start from the seeded data.
            newBackend()
            forgetWorkManagerOfOldApps()
        }
    }
}
