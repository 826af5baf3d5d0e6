/*
 * Robolectric tests that sign in, reach the efforts list and open an effort, checking both the
 * screens and the rows the app wrote to its SQLite database. EffortSteps holds the shared moves:
 * openEffort builds on openEfforts, which builds on LoginSteps.logIn. rows idles the main looper
 * before reading the RecyclerView, so each check sees a laid-out list. Every test in
 * EffortJobsTest talks to one backend created once in startBackend, so server changes made by one
 * test stay for later ones.
 */
package com.galvanor.android

import android.app.Activity
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvanor.android.views.NavigationFragment
import com.galvanor.android.views.appinfo.AppInfoFragment
import com.galvanor.android.views.efforts.EffortListFragment
import com.galvanor.android.views.list.ListFragment
import com.galvanor.android.views.loading.LoadingFragment
import com.galvanor.android.views.map.MapFragment
import com.galvanor.android.views.results.ResultsFragment
import com.galvanor.android.views.survey.SurveyFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Steps from a signed-in app to an effort, and what they leave behind. */
internal object EffortSteps {
    /** Logs in and waits for the efforts list to show its rows. */
    fun openEfforts(): Activity {
        val main = LoginSteps.logIn()
        waitFor { rows(main).isNotEmpty() }
        return main
    }

    /** The efforts list's row views, as the window lays them out. */
    fun rows(main: Activity): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the next frame lay out the list
        // Returns an empty list while the RecyclerView is not in the layout, for example while the
        // loading screen is still shown, so openEfforts' isNotEmpty check stays false instead of
        // throwing. Only attached children are read, so rows outside the window are not included.
        val list = main.findViewById<RecyclerView>(R.id.recycleView) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Clicks the first row whose texts include the title; first throws NoSuchElementException when
     * no laid-out row has it.
     */
    fun choose(main: Activity, effortTitle: String) =
        rows(main).first { LoginSteps.texts(it).contains(effortTitle) }.performClick()

    /** Logs in and chooses Spring Door Knock; waits for the main navigation. */
    fun openEffort(): Activity {
        val main = openEfforts()
        choose(main, "Spring Door Knock")
        waitFor { LoginSteps.shownFragment(main) is NavigationFragment }
        return main
    }

    /** Counts rows of the app's database, the way the app stored what it downloaded. */
    fun count(main: Activity, sql: String): Int = database(main).use { db ->
        db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }
    }

    /**
     * Opens the app's database read-write so tests can seed or delete rows; the caller owns the
     * handle and closes it, as count and the tests do with use.
     */
    fun database(main: Activity): SQLiteDatabase =
        SQLiteDatabase.openDatabase(main.getDatabasePath("Organizer-db").path, null, SQLiteDatabase.OPEN_READWRITE)

    /**
     * Reads SwipeRefreshLayout's private mListener by reflection and calls it directly; if the
     * library renames that field, getDeclaredField throws NoSuchFieldException.
     */
    fun pullToRefresh(main: Activity) {
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refreshContainer)
        refresh.isRefreshing = true // the swipe gesture shows the spinner, then tells the listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * The cast fails with ClassCastException for a framework dialog; which is one of
     * DialogInterface's BUTTON_ constants.
     */
    fun clickDialogButton(which: Int) {
        (LoginSteps.shownDialog() as AlertDialog).getButton(which).performClick()
        waitFor { true }
    }
}

@RunWith(RobolectricTestRunner::class)
class EffortJobsTest {

    @Test
    fun loadingDownloadsTheCampaignsAndEffortsThenShowsTheEffortsList() {
        val main = LoginSteps.logIn()
        // Right after login the loading screen is shown, before the downloads finish.
        assertTrue(LoginSteps.shownFragment(main) is LoadingFragment)

        waitFor { LoginSteps.shownFragment(main) is EffortListFragment }
        // The downloads are checked in the database rather than on screen.
        waitFor { EffortSteps.count(main, "SELECT count(*) FROM Campaign") == 1 }
        waitFor { EffortSteps.count(main, "SELECT count(*) FROM efforts WHERE id IN ('e-201', 'e-202')") == 2 }
    }

    @Test
    fun effortsListShowsTheCampaignRefreshesAndChoosingAnEffortDownloadsIt() {
        val main = EffortSteps.openEfforts()
        // Texts of all laid-out rows in order; the first is the campaign name, above its efforts.
        val texts = EffortSteps.rows(main).flatMap { LoginSteps.texts(it) }
        assertEquals("Riverside Neighbors 2024", texts.first())
        assertTrue(texts.containsAll(listOf("Spring Door Knock", "Winter Canvass")))
        // nothing unsent yet, so no row shows an unsent count
        assertTrue(EffortSteps.rows(main).none { it.findViewById<View>(R.id.unsentInteractionsLayout)?.visibility == View.VISIBLE })

        // A refresh drops a campaign that the server no longer lists, and keeps the download date of the others' efforts.
        EffortSteps.database(main).use {
            // Copies every column but id and name from the only campaign row, giving one extra
            // campaign, c-old, that the server does not list.
            it.execSQL("INSERT INTO Campaign SELECT 'c-old', 'Old Campaign', code, timezone, workerId, firstName, lastName, workerName FROM Campaign")
            // Marks e-201 with a known download date so the check after the refresh can tell
            // whether its row was rewritten.
            it.execSQL("UPDATE efforts SET downloadedTimestamp = 1700000000000 WHERE id = 'e-201'")
        }
        EffortSteps.pullToRefresh(main)
        // The spinner stays on until the refresh ends, so this waits for the whole download.
        waitFor { !main.findViewById<SwipeRefreshLayout>(R.id.refreshContainer).isRefreshing }
        assertEquals(0, EffortSteps.count(main, "SELECT count(*) FROM Campaign WHERE id = 'c-old'"))
        // Exactly one effort still carries the marked date, so the refresh kept e-201's row.
        assertEquals(1, EffortSteps.count(main, "SELECT count(*) FROM efforts WHERE downloadedTimestamp = 1700000000000"))

        // pull to refresh downloads the efforts again
        EffortSteps.database(main).use { it.execSQL("DELETE FROM efforts") }
        EffortSteps.pullToRefresh(main)
        waitFor { !main.findViewById<SwipeRefreshLayout>(R.id.refreshContainer).isRefreshing }
        // With the table emptied, all three efforts must come from the new download.
        assertEquals(3, EffortSteps.count(main, "SELECT count(*) FROM efforts"))

        EffortSteps.choose(main, "Spring Door Knock")
        waitFor { LoginSteps.shownFragment(main) is NavigationFragment }
        // Choosing the effort downloads its data: four locations, its survey, dispositions and
        // person fields.
        assertEquals(4, EffortSteps.count(main, "SELECT count(*) FROM locations WHERE effortId = 'e-201'"))
        assertEquals(1, EffortSteps.count(main, "SELECT count(*) FROM Survey WHERE surveyId = 'sv-301'"))
        assertTrue(EffortSteps.count(main, "SELECT count(*) FROM Disposition") > 0)
        assertTrue(EffortSteps.count(main, "SELECT count(*) FROM person_fields") > 0)
        waitFor { backend.subscriptions()[LoginSteps.deviceId] == "e-201" }
    }

    @Test
    fun anEffortWhoseLocationsTheServerListsEmptyStillOpens() {
        val main = EffortSteps.openEfforts()
        EffortSteps.choose(main, "Fall Lit Drop")
        waitFor { LoginSteps.shownFragment(main) is NavigationFragment }
        // No dialog at all, so an empty locations answer raises no error message.
        assertEquals(emptyList<String>(), LoginSteps.dialogTexts())
    }

    @Test
    fun anEndedEffortOnlySaysWhenItEnded() {
        val main = EffortSteps.openEfforts()
        val row = EffortSteps.rows(main).first { LoginSteps.texts(it).contains("Winter Canvass") }
        // A finger's tap: down and up at the row's centre, through the activity's window.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Dispatching through the activity goes through the window's hit testing, unlike
            // performClick; down and up share one time.
            main.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        waitFor { LoginSteps.dialogTexts().isNotEmpty() }

        assertTrue(LoginSteps.dialogTexts().first().startsWith("This effort ended on"))
        // The ended effort does not open; the efforts list is still shown.
        assertTrue(LoginSteps.shownFragment(main) is EffortListFragment)
    }

    @Test
    fun mainNavigationSwitchesTabsWithTheirTitlesAndAddsAPerson() {
        val main = EffortSteps.openEffort()
        val navigation = LoginSteps.shownFragment(main) as NavigationFragment
        val title = main.findViewById<TextView>(R.id.effortTitleText)
        val addPerson = main.findViewById<View>(R.id.addPersonButton)
        // single throws unless exactly one child fragment of the navigation is visible.
        fun shownTab() = navigation.childFragmentManager.fragments.single { it.isVisible }.javaClass
        waitFor { title.text == "Spring Door Knock" && addPerson.visibility == View.VISIBLE }
        assertEquals(MapFragment::class.java, shownTab())

        // Each entry is destructured through List's component functions, so its elements are Any
        // and the item needs the Int cast below; the walk ends on the map tab it started from.
        for ((item, tab, tabTitle, canAdd) in listOf(
            listOf(R.id.nav_list, ListFragment::class.java, "Spring Door Knock", true),
            listOf(R.id.nav_results, ResultsFragment::class.java, "Results", false),
            listOf(R.id.nav_app_info, AppInfoFragment::class.java, "App Info", false),
            listOf(R.id.nav_map, MapFragment::class.java, "Spring Door Knock", true),
        )) {
            main.findViewById<View>(item as Int).performClick()
            waitFor { shownTab() == tab && (addPerson.visibility == View.VISIBLE) == canAdd }
            assertEquals(tabTitle, title.text.toString())
            assertTrue(main.findViewById<Toolbar>(R.id.toolbar).title.isNullOrEmpty()) // the title text alone shows
            assertEquals(item, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        }

        addPerson.performClick()
        waitFor { LoginSteps.shownFragment(main) is SurveyFragment }
    }

    @Test
    fun leavingTheEffortAsksFirst() {
        val main = EffortSteps.openEffort()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // The up button is the toolbar's ImageButton carrying the navigation content description.
        val up = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }

        up.performClick()
        waitFor { LoginSteps.dialogTexts().isNotEmpty() }
        assertEquals("Exit effort", LoginSteps.dialogTexts().first())
        EffortSteps.clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(LoginSteps.shownFragment(main) is NavigationFragment)

        // Back asks the same question as the up button.
        main.onBackPressed()
        waitFor { LoginSteps.dialogTexts().isNotEmpty() }
        EffortSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { LoginSteps.shownFragment(main) is EffortListFragment && EffortSteps.rows(main).isNotEmpty() }
    }

    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once for the class, so every test shares this backend and whatever earlier
            // tests changed on it.
            newBackend()
            forgetWorkManagerOfOldApps()
        }
    }
}
