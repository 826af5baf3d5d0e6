/*
 * Shows a Google map of clustered location markers, the turf shape of the current effort and an
 * info bar for the selected location, and sends user actions to the view model. Marker taps, info
 * bar taps, onboarding dismissal, map readiness and the zoom on pause all go out through view
 * model channels. What comes back arrives as LiveData, which the observers set up in
 * onActivityCreated draw onto the map and views. The map, cluster manager, selected item and turf
 * shapes are shared state between those observers and onMapReady. Calls run in this order:
 * onAttach builds the view model, onActivityCreated subscribes and requests the map, then
 * onMapReady wires the map and asks the view model to load data.
 */
package com.galvanor.android.views.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.button.MaterialButton
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.galvanor.android.R
import com.galvanor.android.models.Effort
import com.galvanor.android.models.enums.TurfShape
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.description
import com.galvanor.android.util.showError
import com.galvanor.android.util.title
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.BottomNavigation
import com.galvanor.android.views.SubscriptionFragment
import com.galvanor.android.views.map.clustering.LocationItem
import com.galvanor.android.views.map.clustering.LocationItemRenderer

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.launch

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The permission library's annotation processor generates enableMyLocationWithPermissionCheck and
 * the two-argument onRequestPermissionsResult used below.
 */
@RuntimePermissions
class MapFragment : SubscriptionFragment<MapViewModel>(),
  OnMapReadyCallback,
  GoogleMap.OnMyLocationButtonClickListener,
  GoogleMap.OnMyLocationClickListener {

  /**
   * Filled by AndroidSupportInjection.inject in onAttach; reading it before then throws, because
   * it is lateinit.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Stays null until onMapReady runs with a context, so until then the locations observer does
   * nothing.
   */
  private var clusterManager: ClusterManager<LocationItem>? = null

  /**
   * Matched by location id when locations reload, and its coordinates are saved across recreation.
   */
  private var selectedItem: LocationItem? = null

  /**
   * At most one of turfPolygon and turfCircle is non-null, because the effortAndCamera observer
   * clears both before adding one shape.
   */
  private var turfPolygon: Polygon? = null

  private var turfCircle: Circle? = null

  /**
   * Assigned only in onMapReady; every map-dependent observer reads it through safe calls.
   */
  var map: GoogleMap? = null

  override fun onAttach(context: Context) {
    // Injection must come before the view model is built on the next lines, since that needs
    // viewModelFactory.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    // Scoped to this fragment, so the same view model instance is returned while the fragment's
    // ViewModelStore lives.
    viewModel = ViewModelProvider(this, viewModelFactory)[MapViewModel::class.java]
  }

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.map_fragment, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    TCAnalytics.logEvent(TCAnalyticsEvent.EffortMapVisited)
    if (savedInstanceState != null) {
      // A missing or null saved value comes back as null, and the Double? cast keeps it null,
      // meaning nothing was selected.
      val latitude =
              savedInstanceState.getSerializable(SELECTED_ITEM_LATITUDE_TAG) as Double?
      val longitude =
              savedInstanceState.getSerializable(SELECTED_ITEM_LONGITUDE_TAG) as Double?
      val mapCameraPosition =
              savedInstanceState.getParcelable<CameraPosition>(MAP_CAMERA_POSITION_TAG)
      // The restored values are handed to the view model; this fragment never reads them back
      // itself.
      viewModel.cameraPositionState = mapCameraPosition
      viewModel.selectedLatitude = latitude
      viewModel.selectedLongitude = longitude
    }

    // Three outcomes: load the map, show Play Services' own fix-it dialog, or show a centered
    // toast for an error the user cannot fix.
    val status = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context)
    if (status == ConnectionResult.SUCCESS) {
      val supportMapFragment =
              childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
      // onMapReady is called later, so the observers registered below may fire before the map and
      // cluster manager exist.
      supportMapFragment.getMapAsync(this)
    } else if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
      // Check if the device is missing Google Play Services or its version is not up to date.
      GoogleApiAvailability.getInstance().getErrorDialog(
              activity,
              status,
              ERROR_DIALOG_REQUEST
      ).show()
    } else {
      // In this branch the map is never requested, so map and clusterManager stay null for the
      // fragment's life.
      val toast = Toast.makeText(context, ConnectionResult(status).errorMessage, Toast.LENGTH_LONG)
      toast.setGravity(Gravity.CENTER, 0, 0)
      toast.show()
    }

    // Sends the selected item's location to the view model; with nothing selected the tap is only
    // logged.
    view?.findViewById<LinearLayout>(R.id.locationInfoLayout)
            ?.setOnClickListener {
              TCAnalytics.logEvent(TCAnalyticsEvent.EffortMapLocationInfo)
              this.selectedItem?.apply {
                // send can suspend, so it runs in a coroutine tied to the view's lifecycle and is
                // cancelled when the view is destroyed.
                this@MapFragment.viewLifecycleOwner.lifecycleScope.launch {
                  viewModel.locationBarTapped
                          .send(location)
                }
              } ?: CrashReporter.logMessage("Location bar tapped with no location item selected.")
            }
    view?.findViewById<MaterialButton>(R.id.onboardingDismissButton)
            ?.setOnClickListener {
              this@MapFragment.viewLifecycleOwner.lifecycleScope.launch {
                viewModel.onboardingAcknowledged
                        .send(Unit)
              }
            }

    // Observers
    viewModel.onboarding.observe(viewLifecycleOwner) { message ->
      TCAnalytics.logEvent(TCAnalyticsEvent.EffortMapOnboarding)
      // The observed value is a string resource id, resolved with getString.
      view?.findViewById<TextView>(R.id.onboardingMessage)?.text = getString(message)
      view?.findViewById<ConstraintLayout>(R.id.onboardingInfoLayout)?.visibility = View.VISIBLE
    }
    viewModel.hideOnboarding.observe(viewLifecycleOwner) {
      TCAnalytics.logEvent(TCAnalyticsEvent.EffortMapOnboardingDismiss)
      view?.findViewById<ConstraintLayout>(R.id.onboardingInfoLayout)?.visibility = View.GONE
    }
    viewModel.errorMessage.observe(viewLifecycleOwner) {
      showError(it.buildMessage(context))
    }
    // Asks the parent, when it is a BottomNavigation, to select tab 0 with the info bar view and
    // location; any other parent ignores it.
    viewModel.locationSelected.observe(viewLifecycleOwner) { location ->
      (parentFragment as? BottomNavigation)?.apply {
        this@MapFragment.view?.let { view ->
          selectItem(0, view.findViewById(R.id.locationInfoLayout), location)
        }
      }
    }
    viewModel.locations.observe(viewLifecycleOwner) { pair ->
      // If re-updating all locations with a previously persisted selected location, then re-set
      // the selected item
      pair.first?.let { persistedSelectedItem -> this.selectedItem = persistedSelectedItem }

      // clearItems, addItems and cluster replace every marker with the new list; cluster() is what
      // redraws them.
      this.clusterManager?.apply {
        clearItems()
        addItems(pair.second)
        cluster()

        // Re-select a selected location item if present in the list of displayed location items
        pair.second.forEach { locationItem ->
          if (this@MapFragment.selectedItem?.location?.id == locationItem.location.id) {
            // New items are different objects, so the match is by id: if the selected location has
            // id 7 and the new list holds an item with id 7, that new item is sent back as the
            // selection.
            this@MapFragment.viewLifecycleOwner.lifecycleScope.launch {
              viewModel.selectedLocationStateChannel.send(locationItem)
            }
          }
        }
      }
    }
    // The pair holds an optional effort to outline and an optional camera update.
    viewModel.effortAndCamera.observe(viewLifecycleOwner) { pair ->
      val effort = pair.first
      val cameraUpdate = pair.second
      this.map?.apply {
        // This removes the previous turf shape, so only the current effort's turf shape stays on
        // the map.
        turfPolygon?.remove()
        turfCircle?.remove()
        turfPolygon = null
        turfCircle = null
        effort?.let {
          context?.apply {
            // A POLYGON effort is drawn from all its coordinates, a CIRCLE effort from a center
            // and an edge point.
            when (it.turfGeometry.shape) {
              TurfShape.POLYGON -> addPolygon(
                      getTurfPolygonOptions(
                              it,
                              this
                      )
              ).also { polygon -> turfPolygon = polygon }
              TurfShape.CIRCLE -> addCircle(
                      getTurfCircleOptions(
                              it,
                              this
                      )
              ).also { circle -> turfCircle = circle }
            }
          }
        }

        cameraUpdate?.let {
          // The camera move waits until the map has loaded instead of running at once.
          setOnMapLoadedCallback {
            this.moveCamera(it)
          }
        }
      }
    }
    // Moves the camera right away; a null update or a missing map does nothing.
    viewModel.moveCamera.observe(viewLifecycleOwner) {
      it?.let { cameraUpdate ->
        map?.moveCamera(cameraUpdate)
      }
    }
    // Order matters: unmark and redraw the old item, then mark and redraw the new one, so only one
    // marker looks selected.
    viewModel.locationItemSelected.observe(viewLifecycleOwner) { item ->
      if (item != null) {
        if (item != selectedItem) {
          selectedItem?.currentlySelected = false
        }
        // Icons are redrawn only for items whose marker is in the cluster manager's marker
        // collection; other items get only the flag change.
        if (clusterManager?.markerCollection?.markers?.contains(selectedItem?.marker) == true) {
          selectedItem?.updateMarkerIcon(requireContext())
        }

        // Assign the selected location item and update its marker
        selectedItem = item
        item.currentlySelected = true

        if (clusterManager?.markerCollection?.markers?.contains(selectedItem?.marker) == true) {
          selectedItem?.updateMarkerIcon(requireContext())
        }

        view?.findViewById<LinearLayout>(R.id.locationInfoLayout)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.locationTextView)?.text =
                item.location.title(resources)
        view?.findViewById<TextView>(R.id.locationDetailsTextView)?.text =
                item.location.description(resources)
      } else {
        selectedItem?.currentlySelected = false
        if (clusterManager?.markerCollection?.markers?.contains(selectedItem?.marker) == true) {
          selectedItem?.updateMarkerIcon(requireContext())
        }

        this.selectedItem = null
        view?.findViewById<LinearLayout>(R.id.locationInfoLayout)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.locationTextView)?.text = ""
        view?.findViewById<TextView>(R.id.locationDetailsTextView)?.text = ""
      }
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    // Each map is wired up once; a new map (its view made again) gets its own cluster manager and
    // listeners.
    if (this.map === googleMap) {
      return
    }

    // If context is null here, map is set but no cluster manager or listeners are created, and an
    // error is shown instead.
    this.map = googleMap
    context?.let { ctx ->
      clusterManager = ClusterManager<LocationItem>(ctx, googleMap)
              .apply {
                renderer = LocationItemRenderer(ctx, googleMap, this)
              }
      // The cluster manager takes camera idle, marker and info window events so it can re-cluster
      // and route taps to items.
      this@MapFragment.map?.setOnCameraIdleListener(clusterManager)
      this@MapFragment.map?.setOnMarkerClickListener(clusterManager)
      this@MapFragment.map?.setOnInfoWindowClickListener(clusterManager)
      clusterManager?.setOnClusterItemClickListener { locationItem ->
        this@MapFragment.viewLifecycleOwner.lifecycleScope.launch {
          TCAnalytics.logEvent(TCAnalyticsEvent.EffortMapMarker)
          viewModel.locationMarkerTapChannel
                  .send(locationItem)
        }
        // Returning false lets the map's default marker-click handling go ahead after the tap is
        // reported.
        false
      }
      this@MapFragment.map?.setOnMyLocationButtonClickListener(this@MapFragment)
      this@MapFragment.map?.setOnMyLocationClickListener(this@MapFragment)

      // Requests fine location when needed; enableMyLocation runs once permission is held.
      this@MapFragment.enableMyLocationWithPermissionCheck(googleMap)

      this@MapFragment.viewLifecycleOwner.lifecycleScope
              .launch {
                // Sent last, so the view model's replies find map and clusterManager already set.
                viewModel.initMapChannel.send(Unit)
              }
    } ?: showError("There was an problem updating the map")
  }

  /**
   * Returning false keeps the map's default behaviour of moving the camera to the user's position.
   */
  override fun onMyLocationButtonClick(): Boolean {
    return false
  }

  override fun onMyLocationClick(location: android.location.Location) {
  }

  @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
  fun enableMyLocation(map: GoogleMap?) {
    // Rechecks the grant, because turning on the my-location layer without it throws a
    // SecurityException.
    if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      if (map != null)
        map.isMyLocationEnabled = true
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Passes the result to the generated handler, which calls enableMyLocation when fine location
    // is granted.
    onRequestPermissionsResult(requestCode, grantResults)
  }

  /**
   * Create a polygon option representing the given [Effort] within the given [Context]
   */
  fun getTurfPolygonOptions(
          effort: Effort, context: Context
  ): PolygonOptions {
    val fillColor = ResourcesCompat.getColor(context.resources, R.color.turfColor, context.theme)
    val strokeColor = ResourcesCompat.getColor(context.resources, R.color.turfOutlineColor, context.theme)
    // Coordinates keep their order, which sets the order of the polygon's edges; the shape closes
    // back to the first point.
    val latlngs = effort.turfGeometry.coords.map { coord ->
      LatLng(coord.lat,
              coord.lng)
    }
    return PolygonOptions().apply {
      addAll(latlngs)
      fillColor(fillColor)
      strokeColor(strokeColor)
      // Outlines are drawn 2 pixels wide.
      strokeWidth(2f)
    }
  }

  /**
   * Create a circle option representing the given [Effort] within the given [Context]
   *
   * NB: This requires that [turfGeometry][Effort.getTurfGeometry] contain two coordinates which are understood to describe a circle's center and a point on its circumference
   */
  fun getTurfCircleOptions(
          effort: Effort, context: Context
  ): CircleOptions {
    val fillColor = ResourcesCompat.getColor(context.resources, R.color.turfColor, context.theme)
    val strokeColor = ResourcesCompat.getColor(context.resources, R.color.turfOutlineColor, context.theme)

    // Compute the turf radius
    val center = effort.turfGeometry.coords[0].let {
      LatLng(it.lat,
              it.lng)
    }
    val radius = effort.turfGeometry.coords[1].let {
      val circumferenceLatLng = LatLng(it.lat,
              it.lng)
      // The radius is the spherical distance in meters: an edge point 0.01 degrees of latitude
      // north of the center gives about 1,112 m.
      SphericalUtil.computeDistanceBetween(center, circumferenceLatLng)
    }
    return CircleOptions().apply {
      center(center)
      radius(radius)
      fillColor(fillColor)
      strokeColor(strokeColor)
      strokeWidth(2f)
    }
  }







  override fun onSaveInstanceState(outState: Bundle) {
    // Both coordinates are stored as null when nothing is selected, which onActivityCreated reads
    // back as "no selection".
    outState.putSerializable(SELECTED_ITEM_LATITUDE_TAG, selectedItem?.location?.latitude)
    outState.putSerializable(SELECTED_ITEM_LONGITUDE_TAG, selectedItem?.location?.longitude)
    // Stored as null if the map never became ready.
    outState.putParcelable(MAP_CAMERA_POSITION_TAG,
            this@MapFragment.map?.cameraPosition
    )
    super.onSaveInstanceState(outState)
  }

  companion object {
    val TAG: String = MapFragment::class.java.name

    /**
     * Request code passed to the Play Services error dialog.
     */
    private const val ERROR_DIALOG_REQUEST = 1
    private const val SELECTED_ITEM_LATITUDE_TAG = "SELECTED_ITEM_LATITUDE_TAG"
    private const val SELECTED_ITEM_LONGITUDE_TAG = "SELECTED_ITEM_LONGITUDE_TAG"
    private const val MAP_CAMERA_POSITION_TAG = "MAP_CAMERA_POSITION_TAG"

    fun newInstance(): MapFragment = MapFragment()
  }

  override fun onPause() {
    super.onPause()
    // The view lifecycle is still active in onPause, so the launch runs; the zoom sent is null
    // when there is no map.
    this@MapFragment.viewLifecycleOwner.lifecycleScope.launch {
      viewModel.mapZoomChannel.send(this@MapFragment.map?.cameraPosition?.zoom)
    }
  }
}
