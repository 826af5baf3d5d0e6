/*
 * Robolectric tests of an effort's location list: what each row shows, search, pull to refresh,
 * the filter screen's display and sort choices kept in shared preferences, and where tapping a row
 * leads. Each test signs in to Spring Door Knock through ListMapSteps and checks list states
 * through settle. The backend is created once per class, so a visit one test records on it also
 * changes what later tests see, which is why person lists are compared without Ray Lee.
 */
package com.galvanor.android

import com.galvanor.android.ListMapSteps.address
import com.galvanor.android.ListMapSteps.chooseSpringDoorKnock
import com.galvanor.android.ListMapSteps.openList
import com.galvanor.android.ListMapSteps.person
import com.galvanor.android.ListMapSteps.pullToRefresh
import com.galvanor.android.ListMapSteps.recordVisitOnServer
import com.galvanor.android.ListMapSteps.row
import com.galvanor.android.ListMapSteps.rowTitles
import com.galvanor.android.ListMapSteps.rowWithText
import com.galvanor.android.ListMapSteps.rows
import com.galvanor.android.ListMapSteps.search
import com.galvanor.android.ListMapSteps.settle
import com.galvanor.android.ListMapSteps.signInToSpringDoorKnock
import com.galvanor.android.ListMapSteps.text
import com.galvanor.android.ListMapSteps.topFragment
import android.view.View
import android.widget.RadioButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvanor.android.views.MainActivity
import com.galvanor.android.views.NavigationFragment
import com.galvanor.android.views.filter.ListFilterFragment
import com.galvanor.android.views.list.detail.ListDetailFragment
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment
import com.galvanor.android.views.survey.SurveyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Location list, filter and sort, and address and household detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ListJobsTest {

    @Test
    fun `the list shows the addresses with their status, narrows by search and downloads again on pull`() {
        val main = openList(signInToSpringDoorKnock())
        // Rows come in address order, street name then house number, both ascending.
        settle { main.rowTitles() == listOf("118 Maple Ave", "124 Maple Ave", "10 Oak St", "12 Oak St", "300 River Rd") }
        assertEquals(View.GONE, main.row("118 Maple Ave").findViewById<View>(R.id.statusIcon).visibility)
        assertEquals(View.VISIBLE, main.row("124 Maple Ave").findViewById<View>(R.id.statusIcon).visibility)
        // A row with several people left to visit describes them as a count.
        assertEquals("2 people", main.row("12 Oak St").text(R.id.description))

        // Search ignores case: "oak" matches both Oak St rows.
        main.search("oak")
        settle { main.rowTitles() == listOf("10 Oak St", "12 Oak St") }
        main.search("Elm")
        // With no match the empty view shows and the RecyclerView is GONE rather than merely
        // empty.
        settle { main.findViewById<View>(R.id.emptyListView).isShown }
        assertEquals(View.GONE, main.findViewById<View>(R.id.listRecycleView).visibility)
        // An empty search brings all five rows back.
        main.search("")
        settle { main.rowTitles().size == 5 }

        // Another canvasser records a visit for Ray Lee at 12 Oak St; it shows once the list is pulled down.
        recordVisitOnServer(personGuid = "p-10", dispositionId = 1)
        main.pullToRefresh()
        // Ray Lee's visit leaves Amy Lee as the only person at 12 Oak St, so the row names her
        // instead of a count.
        settle { main.row("12 Oak St").text(R.id.description) == "Amy Lee" }
        settle { !main.findViewById<SwipeRefreshLayout>(R.id.refreshContainer).isRefreshing }
    }

    @Test
    fun `display by person lists A to Z by first name, and Z to A is kept in the preferences and the list follows it after a restart`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles().size == 5 }
        main.findViewById<View>(R.id.filterButton).performClick()
        // Waits for the filter screen and its Person row before clicking it.
        settle { main.topFragment() is ListFilterFragment && main.rowWithText("Person") != null }
        main.rowWithText("Person")!!.performClick()
        settle { main.rowWithText("Person")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked }
        // Back returns to the navigation; opening the list again reads the new choice.
        main.onBackPressed()
        settle { main.topFragment() is NavigationFragment }
        openList(main)
        val byFirstName = listOf("Amy Lee", "Elena Gomez", "Kevin Chen", "Linda Park", "Luis Gomez", "Ray Lee", "Susan Chen", "Tom Baker")
        // minus drops Ray Lee from both sides, since whether he is still listed depends on whether
        // the refresh test has already run against the shared backend.
        settle { main.rowTitles().minus("Ray Lee") == byFirstName.minus("Ray Lee") }
        main.findViewById<View>(R.id.filterButton).performClick()
        settle { main.topFragment() is ListFilterFragment && main.rowWithText("Z to A") != null }
        main.rowWithText("Z to A")!!.performClick()
        settle { main.rowWithText("Z to A")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked }
        // The sort choices are exclusive: checking Z to A unchecks A to Z.
        assertTrue(!main.rowWithText("A to Z")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked)
        main.onBackPressed()
        settle { main.topFragment() is NavigationFragment }
        openList(main)
        // Z to A by person sorts last names descending with first names still ascending within a
        // family: Lee gives Amy then Ray, Chen gives Kevin then Susan.
        val byLastNameDescending = listOf("Linda Park", "Amy Lee", "Ray Lee", "Elena Gomez", "Luis Gomez", "Kevin Chen", "Susan Chen", "Tom Baker")
        // Ray Lee leaves the list once the refresh test has recorded his visit on the shared server.
        settle { main.rowTitles().minus("Ray Lee") == byLastNameDescending.minus("Ray Lee") }
        // The filter choices live in the default shared preferences file, named after the package;
        // mode 0 is MODE_PRIVATE.
        val prefs = main.getSharedPreferences(main.packageName + "_preferences", 0)
        assertEquals("BY_PERSON", prefs.getString("DISPLAY_BY", null))
        assertEquals("ALPHABETICAL_DESCENDING", prefs.getString("SORT_ORDER", null))

        // Started again, the signed-in app opens the efforts list; the chosen effort's list keeps the choice.
        main.finish()
        // Robolectric records each started activity's intent; the loop drains them so none is left
        // over for the relaunch.
        while (shadowOf(main.application).nextStartedActivity != null) continue
        // The relaunched app opens on the efforts list, so the effort has to be chosen again
        // before the list is opened.
        val again = openList(chooseSpringDoorKnock(launchApp() as MainActivity))
        settle { again.rowTitles().minus("Ray Lee") == byLastNameDescending.minus("Ray Lee") }
    }

    @Test
    fun `an address with sub-addresses lists them, a household lists its people, a person opens the survey`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles().size == 5 }
        // Apt 2B's only person has been visited, so only Apt 1A is left to knock on; the building has no people of its own.
        assertEquals("2 people", main.row("300 River Rd").text(R.id.description))
        main.row("300 River Rd").performClick()
        settle { main.topFragment() is ListDetailFragment && main.rowTitles() == listOf("Apt 1A") }
        assertEquals("2 people", main.row("Apt 1A").text(R.id.description))
        main.row("Apt 1A").performClick()
        settle { main.topFragment() is ListDetailDispositionFragment && main.rowTitles() == listOf("Elena Gomez", "Luis Gomez") }
        main.row("Luis Gomez").performClick()
        settle { main.topFragment() is SurveyFragment }
        // The survey receives the chosen person's GUID in its arguments; p-6 is Luis Gomez.
        assertEquals("p-6", main.topFragment()!!.requireArguments().getString(SurveyFragment.PERSON_GUID))
    }

    @Test
    fun `rows go where selectItem decides, and the filter keeps address and A to Z until changed`() {
        val main = openList(signInToSpringDoorKnock())
        settle { main.rowTitles().size == 5 }
        val prefs = main.getSharedPreferences(main.packageName + "_preferences", 0)
        // No display choice is stored yet, so the list shows addresses by default.
        assertEquals(null, prefs.getString("DISPLAY_BY", null))

        // A single person at an address goes straight to the survey.
        main.row("118 Maple Ave").performClick()
        settle { main.topFragment() is SurveyFragment }
        // 118 Maple Ave has one person, p-1, whose survey opens without a household step.
        assertEquals("p-1", main.topFragment()!!.requireArguments().getString(SurveyFragment.PERSON_GUID))
        // Popping the survey returns to the navigation with all five rows.
        main.supportFragmentManager.popBackStack()
        settle { main.topFragment() is NavigationFragment && main.rowTitles().size == 5 }

        // Several people at an address: the household, without the visited Robert Chen.
        main.row("124 Maple Ave").performClick()
        // The household keeps its own order, Susan before Kevin, not first-name order.
        settle { main.topFragment() is ListDetailDispositionFragment && main.rowTitles() == listOf("Susan Chen", "Kevin Chen") }
        main.supportFragmentManager.popBackStack()
        settle { main.topFragment() is NavigationFragment && main.rowTitles().size == 5 }

        // Z to A on addresses: street names first, then house numbers, both descending.
        main.findViewById<View>(R.id.filterButton).performClick()
        settle { main.rowWithText("Z to A") != null }
        // Address and A to Z are the filter's defaults.
        assertTrue(main.rowWithText("Address")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked)
        assertTrue(main.rowWithText("A to Z")!!.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked)
        main.rowWithText("Z to A")!!.performClick()
        // Clicking Z to A stores SORT_ORDER at once, before the filter is left.
        settle { prefs.getString("SORT_ORDER", null) == "ALPHABETICAL_DESCENDING" }
        main.onBackPressed()
        settle { main.topFragment() is NavigationFragment }
        openList(main)
        // Descending compares street names first, River, Oak, Maple, then house numbers within a
        // street: 12 before 10 and 124 before 118.
        settle { main.rowTitles() == listOf("300 River Rd", "12 Oak St", "10 Oak St", "124 Maple Ave", "118 Maple Ave") }
        // Changing the sort leaves DISPLAY_BY unset.
        assertEquals(null, prefs.getString("DISPLAY_BY", null))

        // Search matches anywhere in the address name, whatever the case; the order stays.
        main.search("MAPLE")
        settle { main.rowTitles() == listOf("124 Maple Ave", "118 Maple Ave") }
    }

    /**
     * Called after each test as well as once before the class in startBackend.
     */
    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once for the class; every test then shares this backend, including the visit
            // the refresh test records.
            newBackend()
            forgetWorkManagerOfOldApps()
        }
    }
}
