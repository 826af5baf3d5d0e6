// Stand-in for the Google Maps SDK (play-services-maps) GoogleMap: keeps what the app puts on the map
// (markers, polygons, circles, camera, my-location switch, listeners) so it can be read back, and
// calls the app's callbacks; it draws nothing. Made by the stand-in SupportMapFragment on its view.
package com.google.android.gms.maps

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

class GoogleMap internal constructor(internal val view: View) {

 fun interface OnMapLoadedCallback { fun onMapLoaded() }
 fun interface OnCameraIdleListener { fun onCameraIdle() }
 fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
 fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }
 fun interface OnMyLocationButtonClickListener { fun onMyLocationButtonClick(): Boolean }
 fun interface OnMyLocationClickListener { fun onMyLocationClick(location: Location) }

 val markers = mutableListOf<Marker>()
 val polygons = mutableListOf<PolygonOptions>()
 val circles = mutableListOf<CircleOptions>()

 var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
  private set

 /** Like the real map, switching it on needs a location permission. */
 var isMyLocationEnabled = false
  set(enabled) {
   val context = view.context
   if (enabled && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
    throw SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION")
   }
   field = enabled
  }

 private var loaded = false
 private var mapLoadedCallback: OnMapLoadedCallback? = null
 private var cameraIdleListener: OnCameraIdleListener? = null
 private var markerClickListener: OnMarkerClickListener? = null
 var infoWindowClickListener: OnInfoWindowClickListener? = null
  private set
 var myLocationButtonClickListener: OnMyLocationButtonClickListener? = null
  private set
 var myLocationClickListener: OnMyLocationClickListener? = null
  private set

 fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { markers.add(it) }

 fun addPolygon(options: PolygonOptions): Polygon {
  polygons.add(options)
  return Polygon(this, options)
 }

 fun addCircle(options: CircleOptions): Circle {
  circles.add(options)
  return Circle(this, options)
 }

 fun moveCamera(update: CameraUpdate) {
  cameraPosition = update.move(cameraPosition, view)
  cameraIdleListener?.onCameraIdle()
 }

 /** Runs [callback] once the map has loaded (at once if it already has); a later callback replaces it. */
 fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
  mapLoadedCallback = callback
  if (loaded) fireMapLoaded()
 }

 fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
  cameraIdleListener = listener
 }

 fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
  markerClickListener = listener
 }

 fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
  infoWindowClickListener = listener
 }

 fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener?) {
  myLocationButtonClickListener = listener
 }

 fun setOnMyLocationClickListener(listener: OnMyLocationClickListener?) {
  myLocationClickListener = listener
 }

 /** A tap on [marker]: the click listener first; unless it consumes the tap, the camera centres on the marker. */
 fun click(marker: Marker) {
  if (markerClickListener?.onMarkerClick(marker) != true) {
   moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, cameraPosition.zoom))
  }
 }

 internal fun onLoaded() {
  loaded = true
  fireMapLoaded()
 }

 private fun fireMapLoaded() {
  val callback = mapLoadedCallback ?: return
  mapLoadedCallback = null
  callback.onMapLoaded()
 }
}
