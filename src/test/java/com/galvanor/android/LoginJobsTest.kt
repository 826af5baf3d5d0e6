/*
 * Tests the app's sign-in flow under Robolectric against a local backend that is created fresh
 * before each class. LoginSteps walks from the launcher through the login method screen and the
 * campaign-code form, and reads back what the views and dialogs show. LoginJobsTest checks where
 * the app opens and the version line, and what a successful sign-in leaves behind: the Firebase
 * user, the stored User row, the push registration and the remembered code. It also checks the
 * field errors and the rejected-credential dialog. OfflineJobsTest points the server URL at a port
 * where nothing listens, checks the network messages, and restores the URL afterwards; both
 * classes forget WorkManager before their tests and after each one.
 */
package com.galvanor.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvanor.android.views.MainActivity
import com.galvanor.android.views.loading.LoadingFragment
import com.galvanor.android.views.login.LoginCampaignCode
import com.galvanor.android.views.login.LoginMethodSelection
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import java.net.ServerSocket
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Steps a user takes to get in, and what the screens show; shared by the job tests. */
internal object LoginSteps {
    /** From the launcher through the login method screen to the campaign-code screen. */
    fun openCampaignCodeLogin(): Activity {
        // While signed out, the launched screen is the login method selection, which holds the
        // campaign-code button pressed next.
        val selection = launchApp()
        selection.findViewById<View>(R.id.campaignCodeLoginButton).performClick()
        // Under Robolectric the click only records the intent; nextStartedActivity takes it off
        // the application's queue, and the startActivity helper brings that screen up.
        return startActivity(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Fills the campaign-code form and submits it. */
    fun submit(screen: Activity, code: String, username: String, password: String) {
        screen.findViewById<TextView>(R.id.campaignCodeInput).text = code
        screen.findViewById<TextView>(R.id.usernameInput).text = username
        screen.findViewById<TextView>(R.id.passwordInput).text = password
        // The condition already holds, so this returns as soon as waitFor has checked it once,
        // before the button is pressed.
        waitFor { true }
        screen.findViewById<View>(R.id.loginButton).performClick()
    }

    /** Logs in (as maria unless told) through the UI; returns the MainActivity it opens. */
    fun logIn(username: String = "maria", password: String = "doors2024"): Activity {
        submit(openCampaignCodeLogin(), "RIVER24", username, password)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the intent queued so the next line can take it; if the login is rejected no
        // activity starts, and this wait runs until waitFor gives up.
        waitFor { app.peekNextStartedActivity() != null }
        return startActivity(app.nextStartedActivity)
    }

    /**
     * The cast throws ClassCastException for an activity that is not a FragmentActivity.
     */
    fun shownFragment(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_activity_container)

    /**
     * Collects non-blank texts depth-first in child order, and buttons and edit fields count
     * because they are TextViews. Only each view's own visibility is checked, so a GONE or
     * INVISIBLE group drops its whole subtree: a visible layout with a title "Sign in failed" and
     * a blank subtitle gives ["Sign in failed"].
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown text view that reads [text]. */
    fun findText(view: View, text: String): TextView? = when {
        // Unlike texts, this uses isShown, which also needs every ancestor visible and the view
        // attached. The first match in depth-first order wins.
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Reads only the latest dialog, so a dismissed one gives null even if an older dialog is still
     * up.
     */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Empty while no dialog shows, which is what the tests' waits on isNotEmpty rely on.
     */
    fun dialogTexts(): List<String> = shownDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /**
     * The key under which the tests look up this device in backend.registrations(), built from the
     * Firebase instance id.
     */
    val deviceId get() = "Android-" + FirebaseInstanceId.getInstance().id
}

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    @Test
    fun startOpensLoginWhenSignedOutAndTheLoadingScreenWhenSignedIn() {
        val login = launchApp()
        assertTrue(login is LoginMethodSelection)
        assertTrue(login.findViewById<View>(R.id.versionCodeTextView).isShown)
        assertTrue(login.findViewById<View>(R.id.campaignCodeLoginButton).isShown)

        // logIn leaves the Firebase user signed in, so the second launch goes to MainActivity
        // instead of the login methods.
        LoginSteps.logIn()
        val main = launchApp()
        assertTrue(main is MainActivity)
        assertTrue(LoginSteps.shownFragment(main) is LoadingFragment)
    }

    @Test
    fun loginMethodSelectionShowsTheVersionAndOpensCampaignCodeLogin() {
        val selection = launchApp()
        assertEquals("Version 7.1.2 (2023021512)", selection.findViewById<TextView>(R.id.versionCodeTextView).text.toString())

        selection.findViewById<View>(R.id.campaignCodeLoginButton).performClick()
        val next = startActivity(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(next is LoginCampaignCode)
        assertTrue(next.findViewById<View>(R.id.loginButton).isShown)
    }

    @Test
    fun campaignCodeLoginSignsInSavesTheUserAndRegistersThePushToken() {
        val main = LoginSteps.logIn()

        assertTrue(main is MainActivity)
        assertEquals("u-1", FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals(1, EffortSteps.count(main, "SELECT count(*) FROM User"))
        // The registration map is keyed by the device id built in LoginSteps.
        val registration = backend.registrations()[LoginSteps.deviceId]
        assertTrue(registration?.get("token").toString().isNotEmpty())
        // The "<package>_preferences" file is where PreferenceManager keeps default shared
        // preferences; mode 0 is MODE_PRIVATE.
        val saved = main.getSharedPreferences("${main.packageName}_preferences", 0).getString("campaign_code", null)
        assertEquals("RIVER24", saved)
        // the next login screen offers the code just used
        val again = startActivity(Intent(main, LoginCampaignCode::class.java))
        assertEquals("RIVER24", again.findViewById<TextView>(R.id.campaignCodeInput).text.toString())
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndSendNothing() {
        val screen = LoginSteps.openCampaignCodeLogin()
        LoginSteps.submit(screen, "", "", "")
        // The field errors appear asynchronously after the click, so the wait comes before the
        // asserts.
        waitFor { screen.findViewById<TextInputLayout>(R.id.campaignCodeInputLayout).error != null }

        // Each empty field's error is its own label text.
        assertEquals("Campaign code", screen.findViewById<TextInputLayout>(R.id.campaignCodeInputLayout).error)
        assertEquals("Username", screen.findViewById<TextInputLayout>(R.id.usernameInputLayout).error)
        assertTrue(screen.findViewById<View>(R.id.loginButton).isEnabled)

        // a filled code alone still leaves the username's error, and nothing is sent
        LoginSteps.submit(screen, "RIVER24", "", "doors2024")
        // Filling the code clears its error, while the username, still empty, keeps its own.
        waitFor { screen.findViewById<TextInputLayout>(R.id.campaignCodeInputLayout).error == null }
        assertEquals("Username", screen.findViewById<TextInputLayout>(R.id.usernameInputLayout).error)
        // Real time for any background login work to run, then one pass of waitFor, before
        // checking that no dialog, Firebase user or push registration came of the attempt.
        Thread.sleep(300)
        waitFor { true }
        assertNull(LoginSteps.shownDialog())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(backend.registrations()[LoginSteps.deviceId] == null)
    }

    @Test
    fun rejectedLoginsShowTheValidationError() {
        // One screen serves all three attempts; each dialog is dismissed before the next submit so
        // that dialogTexts reads the new one.
        val screen = LoginSteps.openCampaignCodeLogin()
        for ((code, user, password) in listOf(
            Triple("RIVER25", "maria", "doors2024"), // unknown code
            Triple("RIVER24", "mario", "doors2024"), // unknown user
            Triple("RIVER24", "maria", ""), // missing password where the campaign needs one
        )) {
            LoginSteps.submit(screen, code, user, password)
            waitFor { LoginSteps.dialogTexts().isNotEmpty() }
            // Title and message come first in depth-first order, and take(2) drops the buttons
            // after them.
            assertEquals(listOf("Sign in failed", "Check the campaign code, username and password and try again."),
                LoginSteps.dialogTexts().take(2))
            LoginSteps.shownDialog()!!.dismiss()
            waitFor { true }
        }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // A rejected login must not start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            newBackend()
            forgetWorkManagerOfOldApps()
        }
    }
}

/** The app started while its server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class OfflineJobsTest {

    @Test
    fun loginShowsTheNetworkError() {
        val screen = LoginSteps.openCampaignCodeLogin()
        LoginSteps.submit(screen, "RIVER24", "maria", "doors2024")
        waitFor { LoginSteps.dialogTexts().isNotEmpty() }
        assertTrue(LoginSteps.dialogTexts().contains("The network is unavailable. Connect to the internet to sign in."))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun failedDownloadsGoOnToTheEffortsWithTheNetworkNotice() {
        // Signs in without the login screens, so the launch goes straight to the main activity,
        // whose downloads then find no server.
        FirebaseAuth.getInstance().signInWithCustomToken("custom:u-1:offline")
        val main = launchApp()
        // The fragment is matched by its simple class name, as EffortListFragment is not imported
        // here.
        waitFor { LoginSteps.shownFragment(main)?.javaClass?.simpleName == "EffortListFragment" }
        assertEquals("The network is unavailable.", ShadowToast.getTextOfLatestToast())
        assertTrue(main.findViewById<View>(R.id.emptyMessage).isShown)

        // a refresh the user asks for says so again and stops its spinner
        val toasts = ShadowToast.shownToastCount()
        EffortSteps.pullToRefresh(main)
        waitFor { ShadowToast.shownToastCount() > toasts }
        assertEquals("The network is unavailable.", ShadowToast.getTextOfLatestToast())
        // The refresh must end with its spinner stopped even though it failed.
        assertTrue(!main.findViewById<SwipeRefreshLayout>(R.id.refreshContainer).isRefreshing)
    }

    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtNoServer() {
            newBackend()
            forgetWorkManagerOfOldApps()
            // ServerSocket(0) takes a port the system picks, and use closes it at once, so
            // connections to it are refused.
            val port = ServerSocket(0).use { it.localPort } // free, so nothing listens there
            // The tests of this class then send to that address; pointAtTheBackend sets the
            // property back to the backend's URL after the class.
            System.setProperty("organizer.serverUrl", "http://127.0.0.1:$port/")
        }

        @JvmStatic
        @AfterClass
        fun pointAtTheBackend() {
            System.setProperty("organizer.serverUrl", backend.baseUrl())
        }
    }
}
