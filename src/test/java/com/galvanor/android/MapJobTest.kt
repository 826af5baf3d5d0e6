/*
 * Tests the map tab and the routing that a tap on a marker or list row triggers, signed in to the
 * Spring Door Knock effort against a fresh backend. Native graphics mode makes marker icons real
 * bitmaps, so centreColour can read their pixels. Two tests drive the UI with and without the
 * location permission. One checks LocationItem's colour and icon choice on locations built in
 * memory, and one calls MainActivity.selectItem directly with built locations, addresses,
 * sub-addresses and people, checking which fragment comes up and with which argument. LOC_1 and
 * LOC_4 locate seeded markers by exact position.
 */
package com.galvanor.android

import com.galvanor.android.ListMapSteps.address
import com.galvanor.android.ListMapSteps.centreColour
import com.galvanor.android.ListMapSteps.markerAt
import com.galvanor.android.ListMapSteps.person
import com.galvanor.android.ListMapSteps.rowTitles
import com.galvanor.android.ListMapSteps.settle
import com.galvanor.android.ListMapSteps.settleMap
import com.galvanor.android.ListMapSteps.signInToSpringDoorKnock
import com.galvanor.android.ListMapSteps.subAddress
import com.galvanor.android.ListMapSteps.text
import com.galvanor.android.ListMapSteps.topFragment
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.galvanor.android.models.Location
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.NavigationFragment
import com.galvanor.android.views.list.detail.ListDetailFragment
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment
import com.galvanor.android.views.map.clustering.LocationItem
import com.galvanor.android.views.survey.SurveyFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The map, and the selectItem branches that the map and the lists hand their taps to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class MapJobTest {

    @Test
    fun `the map shows a marker per location coloured by status and the turf, my location once allowed, and a tapped marker opens its location`() {
        // Granted before sign-in, so the map can turn my location on as soon as it is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = signInToSpringDoorKnock()
        // settleMap waits until all four seeded locations have markers, so the counts below are
        // not read from a half-built map.
        val map = settleMap(main)
        assertTrue(map.isMyLocationEnabled)
        // The single polygon with four corners is the effort's turf.
        assertEquals(1, map.polygons.size)
        assertEquals(4, map.polygons[0].points.size)
        // Linda Park's house is unvisited (blue); every other location has someone to visit again (amber).
        assertEquals(main.getColor(R.color.unvisitedDot), map.markerAt(LOC_1).centreColour())
        assertEquals(main.getColor(R.color.revisitDot), map.markerAt(LOC_4).centreColour())
        // Dismissing the onboarding stores it on the user, and the selected effort comes again.
        main.findViewById<View>(R.id.onboardingDismissButton).performClick()
        settle { !main.findViewById<View>(R.id.onboardingInfoLayout).isShown }
        // The map is drawn again after the dismissal, so the wait is for the polygon to return
        // before the markers are counted.
        settle { map.polygons.size == 1 }
        assertEquals(4, map.markers.size)

        // The location at LOC_4 holds two addresses, so its info panel shows a count instead of
        // one street line.
        map.click(map.markerAt(LOC_4))
        settle { main.findViewById<View>(R.id.locationInfoLayout).isShown }
        assertEquals("2 addresses", main.findViewById<android.widget.TextView>(R.id.locationTextView).text.toString())
        main.findViewById<View>(R.id.locationInfoLayout).performClick()
        // Tapping the panel opens that location's address list, with its rows in the order shown.
        settle { main.topFragment() is ListDetailFragment && main.rowTitles() == listOf("10 Oak St", "12 Oak St") }
    }

    @Test
    fun `without the permission the map still works and asks for it, allowing it turns my location on, and a marker of one person opens the survey`() {
        // No permission granted here, so the map comes up without my location and the activity
        // asks for it.
        val main = signInToSpringDoorKnock()
        val map = settleMap(main)
        assertFalse(map.isMyLocationEnabled)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        // The user allows it in the system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Stands in for the system dialog's answer, using the request code the activity asked with
        // so that it matches its own request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle { map.isMyLocationEnabled }

        // A single address with a single person: its marker leads straight to the survey.
        map.click(map.markerAt(LOC_1))
        // A location with a single address shows that address in the panel instead of a count.
        settle { main.findViewById<android.widget.TextView>(R.id.locationTextView).text.toString() == "118 Maple Ave" }
        main.findViewById<View>(R.id.locationInfoLayout).performClick()
        settle { main.topFragment() is SurveyFragment }
        assertEquals("p-1", main.topFragment()!!.requireArguments().getString(SurveyFragment.PERSON_GUID))
        // popBackStack is asynchronous; the settle below idles until the navigation fragment is
        // back on top.
        main.supportFragmentManager.popBackStack()
        settle { main.topFragment() is NavigationFragment }

        // Back from the survey, the map made again shows the locations and my location again.
        assertTrue(settleMap(main).isMyLocationEnabled)
    }

    @Test
    fun `marker colours and icons follow the status and the selection`() {
        val context = RuntimeEnvironment.getApplication()
        // Each status becomes its own address holding one person: location(VISITED, UNVISITED) has
        // a-0 with p-0 visited and a-1 with p-1 unvisited.
        fun location(vararg statuses: PersonStatus) = Location("loc-x", "e-201", 1.0, 2.0).apply {
            addresses = statuses.mapIndexed { i, status -> address("a-$i", person("p-$i", status)) }
        }
        // All unvisited, or no addresses at all, gives the unvisited colour; all visited gives
        // visited; any revisit, or visited mixed with unvisited, gives revisit.
        assertEquals(R.color.unvisitedDot, LocationItem(location(PersonStatus.UNVISITED)).getMarkerColor())
        assertEquals(R.color.visitedDot, LocationItem(location(PersonStatus.VISITED, PersonStatus.VISITED)).getMarkerColor())
        assertEquals(R.color.revisitDot, LocationItem(location(PersonStatus.REVISIT)).getMarkerColor())
        assertEquals(R.color.revisitDot, LocationItem(location(PersonStatus.VISITED, PersonStatus.UNVISITED)).getMarkerColor())
        assertEquals(R.color.unvisitedDot, LocationItem(location()).getMarkerColor())

        // Selected icons are drawable resources: one address gives the single marker, two give the
        // stacked one.
        val selectedOne = LocationItem(location(PersonStatus.UNVISITED)).apply { currentlySelected = true }
        val selectedTwo = LocationItem(location(PersonStatus.UNVISITED, PersonStatus.REVISIT)).apply { currentlySelected = true }
        assertEquals(R.drawable.map_marker, selectedOne.createMarkerIcon(context).resourceId)
        assertEquals(R.drawable.map_markers, selectedTwo.createMarkerIcon(context).resourceId)
        // An unselected icon is drawn as a bitmap instead.
        assertTrue(LocationItem(location(PersonStatus.UNVISITED)).createMarkerIcon(context).bitmap != null)
    }

    @Test
    fun `selectItem opens an address, the address list, the sub-address list, a household or the survey`() {
        val main = signInToSpringDoorKnock()
        // Pops back to the navigation fragment first, so each call starts from the same top
        // fragment, with position 0 and the main container as the view passed in.
        fun select(item: com.galvanor.android.views.LocationRowDisplayable): androidx.fragment.app.Fragment {
            while (main.topFragment() !is NavigationFragment) main.supportFragmentManager.popBackStackImmediate()
            main.selectItem(main.topFragment()!!, 0, main.findViewById(R.id.main_activity_container), item)
            // executePendingTransactions returns true while it ran something, so this settles once
            // a call finds nothing left to run.
            settle { !main.supportFragmentManager.executePendingTransactions() }
            return main.topFragment()!!
        }
        val linda = person("p-1", PersonStatus.UNVISITED)
        val robert = person("p-2", PersonStatus.VISITED)
        val susan = person("p-3", PersonStatus.REVISIT)

        // A location with one address opens that address: here a single person, so the survey.
        val lindasHouse = Location("loc-1", "e-201", 39.962, -82.999).apply { addresses = listOf(address("a-1", linda)) }
        assertEquals("p-1", (select(lindasHouse) as SurveyFragment).requireArguments().getString(SurveyFragment.PERSON_GUID))
        // Several addresses, or none, open the location's address list.
        val oakStreet = Location("loc-4", "e-201", 39.9601, -82.9995).apply { addresses = listOf(address("a-4", linda), address("a-5", susan)) }
        assertEquals("loc-4", (select(oakStreet) as ListDetailFragment).requireArguments().getString(ListDetailFragment.LOCATION_ID))
        // A location with no addresses, at 0,0, still opens the address list.
        assertTrue(select(Location("loc-2", "e-201", 0.0, 0.0)) is ListDetailFragment)
        // An address with several people is a household; one with visible sub-addresses lists them.
        val household = select(address("a-2", robert, susan)) as ListDetailDispositionFragment
        assertEquals("a-2", household.requireArguments().getString(ListDetailDispositionFragment.ADDRESS_ID))
        // s-1 holds an unvisited and a revisit person and s-2 one visited person, so the address
        // lists its sub-addresses.
        val apartments = address("a-3").apply { subAddresses = listOf(subAddress("s-1", linda, susan), subAddress("s-2", robert)) }
        assertEquals("a-3", (select(apartments) as ListDetailFragment).requireArguments().getString(ListDetailFragment.ADDRESS_ID))
        // Only visited sub-addresses left: the address's own people are the household.
        val visitedFlats = address("a-3").apply { subAddresses = listOf(subAddress("s-2", robert)) }
        assertTrue(select(visitedFlats) is ListDetailDispositionFragment)
        // A sub-address with one person opens the survey, with several its household.
        assertEquals("p-2", select(subAddress("s-2", robert)).requireArguments().getString(SurveyFragment.PERSON_GUID))
        val flat = select(subAddress("s-1", linda, susan)) as ListDetailDispositionFragment
        assertEquals("s-1", flat.requireArguments().getString(ListDetailDispositionFragment.SUBADDRESS_ID))
        // A person opens the survey.
        assertEquals("p-3", (select(susan) as SurveyFragment).requireArguments().getString(SurveyFragment.PERSON_GUID))
    }

    @After
    fun forgetWorkManager() = forgetWorkManagerOfOldApps()

    companion object {
        // markerAt matches LatLng by exact equality; these are the same coordinates as the seeded
        // locations, and the in-memory loc-1 and loc-4 below reuse them.
        val LOC_1 = LatLng(39.9620, -82.9990)
        val LOC_4 = LatLng(39.9601, -82.9995)

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Each class starts from the backend's seed, so the marker counts and statuses above
            // hold whatever classes ran before.
            newBackend()
            forgetWorkManagerOfOldApps()
        }
    }
}
