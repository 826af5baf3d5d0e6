/*
 * Drives a map screen for the selected effort by turning repository flows and channels fed by the
 * view into LiveData events for onboarding, camera moves, location markers, selection and errors.
 * The repository's selected effort is shared once and combined with initMapChannel, so no
 * effort-based pipeline emits before the view signals that the map is ready. From that shared
 * flow, separate pipelines in init show onboarding, choose a camera update and build location
 * items with their selection. Marker taps, direct selections and location bar taps come in through
 * their own channels. The mutable fields cameraPositionState, selectedLatitude, selectedLongitude
 * and selectedItem are set from outside and read, consumed or replaced by these pipelines.
 */
package com.galvanor.android.views.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.galvanor.android.R
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Location
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.models.enums.TurfShape
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.LocationRepository
import com.galvanor.android.repositories.OnboardingStatus
import com.galvanor.android.repositories.OnboardingType
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import com.galvanor.android.views.map.clustering.LocationItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

@ExperimentalCoroutinesApi
class MapViewModel @Inject constructor(
    internal val effortRepository: EffortRepository,
    internal val locationRepository: LocationRepository,
    private val interactionRepository: InteractionRepository,
    private val userRepository: UserRepository
) :
    BaseViewModel() {

    // temporarily stored camera position, consumed once when the effort is emitted again
    var cameraPositionState: CameraPosition? = null

    // temporarily stored coordinates of the location to mark as selected
    var selectedLatitude: Double? = null
    var selectedLongitude: Double? = null

    /**
     * Conflated, so repeated init signals collapse into one. Until it emits once, combine produces
     * nothing and every pipeline built on selectedEffort waits.
     */
    val initMapChannel = BroadcastChannel<Unit>(Channel.CONFLATED)
    /**
     * Each tap is checked against the effort current at tap time, through interactionEnabled,
     * before it can select anything.
     */
    val locationMarkerTapChannel = ConflatedBroadcastChannel<LocationItem>()
    /**
     * Selections sent here skip the interactionEnabled check. Only the VISITED filter applies to
     * them.
     */
    val selectedLocationStateChannel = ConflatedBroadcastChannel<LocationItem>()
    /**
     * A tapped location is forwarded only once uploadingItemFlow reports that nothing is uploading
     * for it.
     */
    val locationBarTapped = BroadcastChannel<Location>(Channel.CONFLATED)
    /**
     * Read synchronously through valueOrNull when building a camera move. If no zoom has been
     * sent, or null was sent, the move falls back to zoom 17.
     */
    val mapZoomChannel = ConflatedBroadcastChannel<Float?>()
    val onboardingAcknowledged = BroadcastChannel<Unit>(Channel.CONFLATED)

    /**
     * Carries a string resource id for the onboarding text that matches the effort type.
     */
    private val onboardingMutable = SingleLiveEvent<Int>()
    val onboarding: LiveData<Int> get() = onboardingMutable

    private val hideOnboardingMutable = SingleLiveEvent<Unit>()
    val hideOnboarding: LiveData<Unit> get() = hideOnboardingMutable

    /**
     * First is the item to highlight, which may be null. Second is the full list of items for the
     * current effort.
     */
    private val mutableLocations = SingleLiveEvent<Pair<LocationItem?, List<LocationItem>>>()
    val locations: LiveData<Pair<LocationItem?, List<LocationItem>>>
        get() = mutableLocations

    /**
     * The camera update is null when there is no effort and no saved camera position.
     */
    private val mutableEffortAndCamera = SingleLiveEvent<Pair<Effort?, CameraUpdate?>>()
    val effortAndCamera: LiveData<Pair<Effort?, CameraUpdate?>>
        get() = mutableEffortAndCamera

    /**
     * Plain MutableLiveData, so the last selection is kept and handed to observers that attach
     * later.
     */
    private val mutableLocationItemSelected = MutableLiveData<LocationItem>()
    val locationItemSelected: LiveData<LocationItem> get() = mutableLocationItemSelected

    private val mutableMoveCamera = MutableLiveData<CameraUpdate>()
    val moveCamera: LiveData<CameraUpdate> get() = mutableMoveCamera

    private val mutableLocationSelected = SingleLiveEvent<Location>()
    val locationSelected: LiveData<Location> get() = mutableLocationSelected

    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()
    val errorMessage: LiveData<ErrorMessageWrapper> get() = mutableErrorMessage

    /**
     * Set by the selection pipeline. It is rebound to the matching new instance each time
     * locations re-emit, and replaced by the nearest location when it stops being visible.
     */
    var selectedItem: LocationItem? = null

    init {
        // shareIn with Eagerly starts collecting the repository at once, and replay = 1 gives each
        // downstream pipeline the latest effort. Each collector applies its own combine, so any
        // new effort or init signal re-emits the effort to all pipelines.
        val selectedEffort = effortRepository.selectedEffort
            .handleErrors(stringResourceId = R.string.effort_fetch_error_msg, errorLiveData = mutableErrorMessage)
            .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)
            .combine(initMapChannel.asFlow()) { effort, _ ->
                effort
            }

        // Prompts onboarding only for canvassing and hotspot efforts whose onboarding is not yet
        // complete. Other types show nothing.
        selectedEffort.filterNotNull().onEach { selectedEffort ->
            when(selectedEffort.type) {
                EffortType.CANVASSING -> {
                    if (!userRepository.getOnboardingStatus(OnboardingType.MAP_CANVASSING).isComplete) {
                        onboardingMutable.postValue(R.string.map_onboarding_canvassing)
                    }
                }
                EffortType.HOTSPOT -> {
                    if (!userRepository.getOnboardingStatus(OnboardingType.MAP_HOTSPOT).isComplete) {
                        onboardingMutable.postValue(R.string.map_onboarding_hotspot)
                    }
                }
                else -> { }
            }
        }.handleErrors(stringResourceId = R.string.onboarding_fetch_error_msg, errorLiveData = mutableErrorMessage)
            .launchIn(viewModelScope)

        // transformLatest with take(1) reads the current effort once per acknowledgment and then
        // completes. A new acknowledgment cancels one still waiting.
        onboardingAcknowledged
            .asFlow()
            .transformLatest {
                emitAll(selectedEffort.take(1))
            }.filterNotNull().onEach { selectedEffort ->
                when(selectedEffort.type) {
                    EffortType.CANVASSING -> {
                        userRepository.setOnboardingStatus(OnboardingType.MAP_CANVASSING, OnboardingStatus.COMPLETE)
                    }
                    EffortType.HOTSPOT -> {
                        userRepository.setOnboardingStatus(OnboardingType.MAP_HOTSPOT, OnboardingStatus.COMPLETE)
                    }
                    else -> { }
                }
                // Posted for every effort type, including types that had no onboarding status to
                // mark complete.
                hideOnboardingMutable.postValue(Unit)
            }.handleErrors(stringResourceId = R.string.onboarding_update_error_msg, errorLiveData = mutableErrorMessage)
            .launchIn(viewModelScope)

        // A saved camera position wins over the turf bounds and is used once. For example, after a
        // saved position is restored it is cleared, so the next effort emission zooms to the turf
        // again. With no effort and no saved position, the pair is (null, null).
        selectedEffort.map { effort ->
            if (cameraPositionState == null && effort != null) {
                Pair(effort, getTurfCameraUpdate(effort))
            } else if (cameraPositionState != null) {
                val cameraPositionCameraUpdate = getCameraPositionCameraUpdate(cameraPositionState!!)
                // Cleared so the saved position is restored only once.
                cameraPositionState = null
                Pair(effort, cameraPositionCameraUpdate)
            } else {
                Pair(effort, null)
            }
        }.onEach {
            mutableEffortAndCamera.postValue(it)
        }.handleErrors(stringResourceId = R.string.fetch_locations_error_msg, errorLiveData = mutableErrorMessage)
            .launchIn(viewModelScope)

        // transformLatest cancels the previous effort's location subscription when the effort
        // changes. A null effort yields an empty map, which clears the markers.
        selectedEffort.transformLatest {
            emitAll(it?.let { locationRepository.allLocationsMapFor(it) } ?: flowOf(mapOf()))
        }.map { locations ->
            var currentlySelected: LocationItem? = null

            val locationItems:List<LocationItem> = locations.map {
                val item = LocationItem(it.value)
                // mark the item at the stored selected coordinates as selected and consume those coordinates
                if (selectedLatitude == it.value.latitude && selectedLongitude == it.value.longitude) {
                    item.currentlySelected = true

                    selectedLatitude = null
                    selectedLongitude = null

                    currentlySelected = item
                }
                item
            }
            Pair(locationItems, currentlySelected)
        }.onEach { mapData ->
            val locationItems = mapData.first
            val currentlySelectedItem = mapData.second

            // New LocationItem objects are built on every emission, so selectedItem is rebound by
            // id to keep it pointing at the instance the map now shows.
            for (locationItem in locationItems) {
                if (selectedItem?.location?.id == locationItem.location.id) {
                    selectedItem = locationItem
                }
            }

            // if currentlySelected is no longer visible, calculate new nearest location
            val currentlySelectedNotVisible = selectedItem?.location?.status?.isVisible() == false
            // updateSelectedItem does the posting in this case, and it posts only if it finds a
            // nearest location.
            if (currentlySelectedNotVisible) {
                updateSelectedItem(locationItems, selectedItem)
            } else if (currentlySelectedItem != null) {
                // A match on the stored coordinates takes precedence for highlighting, but it does
                // not change selectedItem.
                mutableLocations.postValue(Pair(currentlySelectedItem, locationItems))
            } else {
                mutableLocations.postValue(Pair(selectedItem, locationItems))
            }
        }.handleErrors(stringResourceId = R.string.fetch_locations_error_msg, errorLiveData = mutableErrorMessage)
            .launchIn(viewModelScope)

        // Reads the selected effort once per tap and drops the tap if that effort does not allow
        // interaction with the location's status. A newer tap cancels a lookup that is still
        // pending.
        val clickSelect = locationMarkerTapChannel.asFlow()
            .transformLatest { location ->
                emitAll(
                    effortRepository.selectedEffort.take(1)
                        .filterNotNull()
                        .map {
                            Pair(location, it)
                        }
                )
            }.filter { pair ->
                pair.second.interactionEnabled(pair.first.location.status)
            }.map { it.first }

        // Merges taps with direct selections. VISITED locations never become selected.
        flowOf(clickSelect, selectedLocationStateChannel.asFlow())
            .flattenMerge()
            .filter { it.location.status != PersonStatus.VISITED }
            .onEach { location ->
                selectedItem = location
                mutableLocationItemSelected.postValue(location)
            }.handleErrors(stringResourceId = R.string.fetch_locations_error_msg, errorLiveData = mutableErrorMessage)
            .launchIn(viewModelScope)

        // Every false value from uploadingItemFlow forwards the location. A new bar tap cancels
        // the wait for the previous one.
        locationBarTapped.asFlow().transformLatest { location ->
            emitAll(uploadingItemFlow(location).filter { uploading -> !uploading }.map { location })
        }.onEach { location ->
            mutableLocationSelected.postValue(location)
        }.handleErrors(stringResourceId = R.string.fetch_locations_error_msg, errorLiveData = mutableErrorMessage)
            .launchIn(viewModelScope)
    }

    /**
     * Does nothing when there is no current selection, or when getNearestLocation finds no
     * candidate. Otherwise it marks the nearest item, makes it the selection, posts the list and
     * moves the camera to it.
     */
    fun updateSelectedItem(locationItems: List<LocationItem>, currentSelected: LocationItem?) {
        val locations = locationItems.map { locationItem -> locationItem.location }
        if (currentSelected == null) return
        // getNearestLocation returns a fresh LocationItem, so the matching instance in
        // locationItems is looked up by id to mark the object the map holds.
        val nearestLocation = getNearestLocation(locations, currentSelected.location)
            ?.let { nearest -> locationItems.firstOrNull { it.location.id == nearest.location.id } }
        if (nearestLocation != null) {
            nearestLocation.currentlySelected = true
            selectedItem = nearestLocation
            mutableLocations.postValue(Pair(nearestLocation, locationItems))
            mutableMoveCamera.postValue(getCameraUpdateFromLocation(nearestLocation.location))
        }
    }

    /**
     * Skips currentLocation, prefers UNVISITED over any other status and, between equal statuses,
     * keeps the closer one. VISITED locations are never picked. Example: B has another status at
     * 50 m, then C is UNVISITED at 300 m and D is UNVISITED at 100 m. The result goes B, then C
     * (unvisited beats B), then D (same status, closer).
     */
    fun getNearestLocation(locations: List<Location>, currentLocation: Location): LocationItem? {
        var res: Location? = null

        for (location in locations) {
            if (currentLocation.id == location.id) {
                // don't consider location equal to currentLocation
                continue
            } else if (res == null && location.status != PersonStatus.VISITED) {
                // consider location if result is null and location is not visited
                res = location
            } else {
                val resStatus = res?.status
                val locationStatus = location.status
                if (locationStatus == PersonStatus.UNVISITED
                    && resStatus != PersonStatus.UNVISITED
                ) {
                    // consider location if it is unvisited and result is not
                    res = location
                } else if (locationStatus == resStatus) {
                    // res is non-null here. With res null, only a VISITED location reaches this
                    // branch, and its status cannot equal a null resStatus.
                    if (location.distanceTo(currentLocation) < res!!.distanceTo(currentLocation)) {
                        res = location
                    }
                }
            }
        }
        return res?.let { LocationItem(it) }
    }

    /**
     * A single-person location follows the upload state of its first person. Any other location
     * emits a single false, so a bar tap passes straight through.
     */
    internal fun uploadingItemFlow(location: Location): Flow<Boolean> =
        if (location.singlePerson) {
            interactionRepository.interactionsUploadingFor(location.people.first())
        } else {
            { false }.asFlow()
        }

    /**
     * Frames the turf in a camera update with 200 px padding. A circle needs at least two coords.
     * The latitude difference between the first two is used as an offset, turning them into two
     * corners. Example: (10, 20) and (10.01, 20.005) give a difference of 0.01, so the corners are
     * (10.01, 20.015) and (9.99, 19.99).
     */
    fun getTurfCameraUpdate(effort: Effort): CameraUpdate {
        var points = effort.turfGeometry.coords.map { LatLng(it.lat, it.lng) }

        if (effort.turfGeometry.shape == TurfShape.CIRCLE) {
            // Convert circle to square for bounding box
            val lat1 = points.get(0).latitude
            val lng1 = points.get(0).longitude
            val lat2 = points.get(1).latitude
            val lng2 = points.get(1).longitude
            val differenceInLatitude = lat2 - lat1
            points = listOf(
                LatLng(lat2, lng2 + differenceInLatitude),
                LatLng(lat1 - differenceInLatitude, lng1 - differenceInLatitude)
            )
        }

        // Create a bounding box from the list of points
        val builder = LatLngBounds.Builder()
        for (point in points) {
            builder.include(point)
        }
        val bounds = builder.build()

        return CameraUpdateFactory.newLatLngBounds(bounds, 200)
    }

    /**
     * Throws on a null position. Only the target and zoom are carried over, so any bearing or tilt
     * is dropped.
     */
    internal fun getCameraPositionCameraUpdate(cameraPosition: CameraPosition?): CameraUpdate {
        val target = cameraPosition!!.target
        return CameraUpdateFactory.newLatLngZoom(
            LatLng(
                target.latitude,
                target.longitude
            ), cameraPosition.zoom
        )
    }

    /**
     * Keeps the user's last reported zoom, so moving to a new selection only pans the map when a
     * zoom is known.
     */
    private fun getCameraUpdateFromLocation(location: Location): CameraUpdate {
        val latitude = location.latitude
        val longitude = location.longitude
        val currentZoom = mapZoomChannel.valueOrNull
        return CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), currentZoom ?: 17f)
    }

    companion object {
        private val TAG = MapViewModel::class.java.simpleName
    }
}
