package com.galvanor.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvanor.android.views.MainActivity
import com.galvanor.android.views.NavigationFragment
import com.galvanor.android.views.filter.ListFilterFragment
import com.galvanor.android.views.list.detail.ListDetailFragment
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment
import com.galvanor.android.views.survey.SurveyFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 7 (location list), 8 (filter and sort) and 9 (address and household detail). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ListJobsTest {

    @Test
    fun `the list shows the addresses with their status, narrows by search and downloads again on pull`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles() == listOf("118 Maple Ave", "124 Maple Ave", "10 Oak St", "12 Oak St", "300 River Rd") }
        assertEquals(View.GONE, main.row("118 Maple Ave").findViewById<View>(R.id.statusIcon).visibility)
        assertEquals(View.VISIBLE, main.row("124 Maple Ave").findViewById<View>(R.id.statusIcon).visibility)
        assertEquals("2 people", main.row("12 Oak St").text(R.id.description))

        main.search("oak")
        settle { main.rowTitles() == listOf("10 Oak St", "12 Oak St") }
        main.search("Elm")
        settle { main.findViewById<View>(R.id.emptyListView).isShown }
        assertEquals(View.GONE, main.findViewById<View>(R.id.listRecycleView).visibility)
        main.search("")
        settle { main.rowTitles().size == 5 }

        // Another canvasser records a visit for Ray Lee at 12 Oak St; it shows once the list is pulled down.
        recordVisitOnServer(personGuid = "p-10", dispositionId = 1)
        main.pullToRefresh()
        settle { main.row("12 Oak St").text(R.id.description) == "Amy Lee" }
        settle { !main.findViewById<SwipeRefreshLayout>(R.id.refreshContainer).isRefreshing }
    }

    @Test
    fun `display by person Z to A is kept in the preferences and the list follows it after a restart`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles().size == 5 }
        main.findViewById<View>(R.id.filterButton).performClick()
        settle { main.topFragment() is ListFilterFragment && main.rowWithText("Person") != null }
        main.rowWithText("Person")!!.performClick()
        settle { main.rowWithText("Person")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked }
        main.rowWithText("Z to A")!!.performClick()
        settle { main.rowWithText("Z to A")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked }
        assertTrue(!main.rowWithText("A to Z")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked)
        main.onBackPressed()
        settle { main.topFragment() is NavigationFragment }
        openList(main)
        val byLastNameDescending = listOf("Linda Park", "Amy Lee", "Ray Lee", "Elena Gomez", "Luis Gomez", "Kevin Chen", "Susan Chen", "Tom Baker")
        // Ray Lee leaves the list once the refresh test has recorded his visit on the shared server.
        settle { main.rowTitles().minus("Ray Lee") == byLastNameDescending.minus("Ray Lee") }
        val prefs = main.getSharedPreferences(main.packageName + "_preferences", 0)
        assertEquals("BY_PERSON", prefs.getString("DISPLAY_BY", null))
        assertEquals("ALPHABETICAL_DESCENDING", prefs.getString("SORT_ORDER", null))

        // Started again, the signed-in app opens the efforts list; the chosen effort's list keeps the choice.
        main.finish()
        while (shadowOf(main.application).nextStartedActivity != null) continue
        val again = openList(chooseSpringDoorKnock(launchApp() as MainActivity))
        settle { again.rowTitles().minus("Ray Lee") == byLastNameDescending.minus("Ray Lee") }
    }

    @Test
    fun `an address with sub-addresses lists them, a household lists its people, a person opens the survey`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles().size == 5 }
        main.row("300 River Rd").performClick()
        // Apt 2B's only person has been visited, so only Apt 1A is left to knock on.
        settle { main.topFragment() is ListDetailFragment && "Apt 1A" in main.rowTitles() }
        assertTrue("Apt 2B" !in main.rowTitles())
        assertEquals("2 people", main.row("Apt 1A").text(R.id.description))
        main.row("Apt 1A").performClick()
        settle { main.topFragment() is ListDetailDispositionFragment && main.rowTitles() == listOf("Elena Gomez", "Luis Gomez") }
        main.row("Luis Gomez").performClick()
        settle { main.topFragment() is SurveyFragment }
        assertEquals("p-6", main.topFragment()!!.requireArguments().getString(SurveyFragment.PERSON_GUID))
    }

    @Test
    fun `rows go where selectItem decides, and the filter keeps address and A to Z until changed`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles().size == 5 }
        val prefs = main.getSharedPreferences(main.packageName + "_preferences", 0)
        assertEquals(null, prefs.getString("DISPLAY_BY", null))

        // A single person at an address goes straight to the survey.
        main.row("118 Maple Ave").performClick()
        settle { main.topFragment() is SurveyFragment }
        assertEquals("p-1", main.topFragment()!!.requireArguments().getString(SurveyFragment.PERSON_GUID))
        main.supportFragmentManager.popBackStack()
        settle { main.topFragment() is NavigationFragment && main.rowTitles().size == 5 }

        // Several people at an address: the household, without the visited Robert Chen.
        main.row("124 Maple Ave").performClick()
        settle { main.topFragment() is ListDetailDispositionFragment && main.rowTitles() == listOf("Susan Chen", "Kevin Chen") }
        main.supportFragmentManager.popBackStack()
        settle { main.topFragment() is NavigationFragment && main.rowTitles().size == 5 }

        // Z to A on addresses: street names first, then house numbers, both descending.
        main.findViewById<View>(R.id.filterButton).performClick()
        settle { main.rowWithText("Z to A") != null }
        assertTrue(main.rowWithText("Address")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked)
        assertTrue(main.rowWithText("A to Z")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked)
        main.rowWithText("Z to A")!!.performClick()
        settle { prefs.getString("SORT_ORDER", null) == "ALPHABETICAL_DESCENDING" }
        main.onBackPressed()
        settle { main.topFragment() is NavigationFragment }
        openList(main)
        settle { main.rowTitles() == listOf("300 River Rd", "12 Oak St", "10 Oak St", "124 Maple Ave", "118 Maple Ave") }
        assertEquals(null, prefs.getString("DISPLAY_BY", null))

        // Search matches anywhere in the address name, whatever the case; the order stays.
        main.search("MAPLE")
        settle { main.rowTitles() == listOf("124 Maple Ave", "118 Maple Ave") }
    }

    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend
            forgetWorkManagerOfOldApps()
        }
    }
}

/**
 * Starts the app and signs in through the login screens (campaign RIVER24) as [user], then
 * chooses "Spring Door Knock" (e-201) in the efforts list; returns the activity showing its main
 * navigation.
 */
internal fun signInToSpringDoorKnock(user: String = "james", password: String = ""): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val methods = launchApp()
    methods.findViewById<View>(R.id.campaignCodeLoginButton).performClick()
    val login = startActivity(shadowOf(app).nextStartedActivity)
    shownActivity = login
    login.findViewById<EditText>(R.id.campaignCodeInput).setText("RIVER24")
    login.findViewById<EditText>(R.id.usernameInput).setText(user)
    login.findViewById<EditText>(R.id.passwordInput).setText(password)
    login.findViewById<View>(R.id.loginButton).performClick()
    var next: Intent? = null
    settle { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    val main = startActivity(next!!) as MainActivity
    return chooseSpringDoorKnock(main)
}

/** Chooses "Spring Door Knock" in the efforts list and waits for its main navigation. */
internal fun chooseSpringDoorKnock(main: MainActivity): MainActivity {
    shownActivity = main
    settle { main.rowWithText("Spring Door Knock") != null }
    main.rowWithText("Spring Door Knock")!!.performClick()
    settle { main.topFragment() is NavigationFragment && main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }
    return main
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

/** Taps the list tab of the bottom bar. */
internal fun openList(main: MainActivity): MainActivity {
    shownActivity = main
    settle { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_list
    settle { main.findViewById<View>(R.id.locationSearchView)?.isShown == true }
    return main
}

/**
 * Idles the main looper, letting its clock run on (for debounces and animations), until the
 * condition holds; the app's background threads get real time too.
 */
internal fun settle(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (runCatching(condition).getOrDefault(false)) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms; screen shows " + shownActivity?.shownTexts() }
        Thread.sleep(20)
    }
}

/** The activity whose texts a failed [settle] reports. */
internal var shownActivity: Activity? = null

internal fun Activity.shownTexts() = window.decorView.descendants().filter { it is TextView && it.isShown }
    .map { (it as TextView).text.toString() }.filter { it.isNotBlank() }.toList()

internal fun MainActivity.topFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_activity_container)

internal fun View.descendants(): Sequence<View> = sequence {
    yield(this@descendants)
    if (this@descendants is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
}

/** The rows of the lists on screen, top to bottom. */
internal fun Activity.rows(): List<View> = window.decorView.descendants()
    .filterIsInstance<RecyclerView>().filter { it.isShown }
    .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top } }
    .toList()

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

internal fun Activity.rowTitles(): List<String> = rows().map { it.text(R.id.title) }

internal fun Activity.row(title: String): View = rows().single { it.text(R.id.title) == title }

/** The shown row holding a text view that reads [text]. */
internal fun Activity.rowWithText(text: String): View? = rows().firstOrNull { row ->
    row.descendants().any { it is TextView && it.isShown && it.text.toString() == text }
}

internal fun Activity.search(text: String) {
    findViewById<EditText>(R.id.searchView).setText(text)
}

/**
 * Pulls the list down: what the layout does once a pull is released past its trigger distance,
 * spin and tell its refresh listener (the drag itself ends in an animation Robolectric does not run).
 */
internal fun Activity.pullToRefresh() {
    val layout = findViewById<SwipeRefreshLayout>(R.id.refreshContainer)
    layout.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Records an interaction on the backend stand-in as canvasser maria would from her own phone. */
internal fun recordVisitOnServer(personGuid: String, dispositionId: Int) {
    val client = OkHttpClient()
    val json = "application/json".toMediaType()
    val api = backend.baseUrl().trimEnd('/') + "/_ah/api/mobile"
    val login = JSONObject(mapOf("campaignCode" to "RIVER24", "username" to "maria", "password" to "doors2024"))
    val token = client.newCall(Request.Builder().url("$api/v3/login").post(login.toString().toRequestBody(json)).build())
        .execute().use { JSONObject(it.body!!.string()).getString("token") }
    val interaction = JSONObject(mapOf("interactionId" to "other-canvasser-$personGuid", "personGuid" to personGuid,
        "dispositionId" to dispositionId, "submissionTimestamp" to System.currentTimeMillis()))
    client.newCall(Request.Builder().url("$api/v2/campaigns/c-100/efforts/e-201/interaction")
        .header("Authorization", "Bearer id.$token").post(interaction.toString().toRequestBody(json)).build())
        .execute().use { check(it.isSuccessful) { "interaction refused: ${it.code}" } }
}
