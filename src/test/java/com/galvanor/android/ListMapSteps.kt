package com.galvanor.android

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvanor.android.models.Address
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.MainActivity
import com.galvanor.android.views.NavigationFragment
import com.galvanor.android.views.map.MapFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Steps of the list and map tests: signing in, reading the screen, waiting. */
internal object ListMapSteps {

    /**
     * Starts the app and signs in through the login screens (campaign RIVER24) as [user], then
     * chooses "Spring Door Knock" (e-201) in the efforts list; returns the activity showing its main
     * navigation.
     */
    fun signInToSpringDoorKnock(user: String = "james", password: String = ""): MainActivity =
        chooseSpringDoorKnock(LoginSteps.logIn(user, password) as MainActivity)

    /** Chooses "Spring Door Knock" in the efforts list and waits for its main navigation. */
    fun chooseSpringDoorKnock(main: MainActivity): MainActivity {
        shownActivity = main
        settle { main.rowWithText("Spring Door Knock") != null }
        main.rowWithText("Spring Door Knock")!!.performClick()
        settle { main.topFragment() is NavigationFragment && main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }
        return main
    }

    /** Taps the list tab of the bottom bar. */
    fun openList(main: MainActivity): MainActivity {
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
    fun settle(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(condition).getOrDefault(false)) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms; screen shows " + shownActivity?.shownTexts() }
            Thread.sleep(20)
        }
    }

    /** The activity whose texts a failed [settle] reports. */
    var shownActivity: Activity? = null

    fun Activity.shownTexts() = window.decorView.descendants().filter { it is TextView && it.isShown }
        .map { (it as TextView).text.toString() }.filter { it.isNotBlank() }.toList()

    fun MainActivity.topFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_activity_container)

    fun View.descendants(): Sequence<View> = sequence {
        yield(this@descendants)
        if (this@descendants is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
    }

    /** The rows of the lists on screen, top to bottom. */
    fun Activity.rows(): List<View> = window.decorView.descendants()
        .filterIsInstance<RecyclerView>().filter { it.isShown }
        .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top } }
        .toList()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.rowTitles(): List<String> = rows().map { it.text(R.id.title) }

    fun Activity.row(title: String): View = rows().single { it.text(R.id.title) == title }

    /** The shown row holding a text view that reads [text]. */
    fun Activity.rowWithText(text: String): View? = rows().firstOrNull { row ->
        row.descendants().any { it is TextView && it.isShown && it.text.toString() == text }
    }

    fun Activity.search(text: String) {
        findViewById<EditText>(R.id.searchView).setText(text)
    }

    /**
     * Pulls the list down: what the layout does once a pull is released past its trigger distance,
     * spin and tell its refresh listener (the drag itself ends in an animation Robolectric does not run).
     */
    fun Activity.pullToRefresh() {
        val layout = findViewById<SwipeRefreshLayout>(R.id.refreshContainer)
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Records an interaction on the backend stand-in as canvasser maria would from her own phone. */
    fun recordVisitOnServer(personGuid: String, dispositionId: Int) {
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

    /** The map shown on the map tab, once it shows the four locations of the effort. */
    fun settleMap(main: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        settle {
            val navigation = main.topFragment() as NavigationFragment
            val mapFragment = navigation.childFragmentManager.findFragmentByTag(MapFragment.TAG)!!
            (mapFragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
            map!!.markers.size == 4
        }
        return map!!
    }

    fun GoogleMap.markerAt(position: LatLng): Marker = markers.single { it.position == position }

    /** The colour in the middle of the marker's icon. */
    fun Marker.centreColour(): Int = getIcon().bitmap!!.let { it.getPixel(it.width / 2, it.height / 2) }

    fun person(guid: String, status: PersonStatus) = Person(guid, guid, "c-100", "e-201", null, null, "",
        status = status, dispositionId = null, workerDispositionId = null)

    fun address(id: String, vararg people: Person) = Address(id, "loc", "e-201", id, "", "").apply {
        this.people = people.toList()
        subAddresses = emptyList()
    }

    fun subAddress(id: String, vararg people: Person) = SubAddress(id, "a-3", "e-201", "Apt", id).apply {
        this.people = people.toList()
    }
}
