// Stand-in for android-maps-utils' ClusterManager: keeps the items; cluster() groups items that lie
// within about 100 dp of each other at the map's zoom (a grid of such cells) and hands the groups to
// the renderer; re-clusters when the camera stops at another zoom; a tap on an item's marker goes to
// the item click listener.
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.collections.MarkerManager
import kotlin.math.floor
import kotlin.math.pow

class ClusterManager<T : ClusterItem>(context: Context, private val map: GoogleMap) :
 GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

 fun interface OnClusterItemClickListener<T : ClusterItem> {
  fun onClusterItemClick(item: T): Boolean
 }

 private val items = mutableListOf<T>()
 private var clusteredZoom: Float? = null
 private var itemClickListener: OnClusterItemClickListener<T>? = null

 val markerCollection = MarkerManager.Collection()
 var renderer = DefaultClusterRenderer(context, map, this)

 fun addItems(newItems: Collection<T>) {
  items.addAll(newItems)
 }

 fun clearItems() {
  items.clear()
 }

 fun cluster() {
  val zoom = map.cameraPosition.zoom
  clusteredZoom = zoom
  val cellDegrees = 100.0 / (256 * 2.0.pow(zoom.toDouble())) * 360
  val groups = items.groupBy { floor(it.position.latitude / cellDegrees) to floor(it.position.longitude / cellDegrees) }
  renderer.render(groups.values.map { ItemGroup(it) })
 }

 fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>?) {
  itemClickListener = listener
 }

 override fun onCameraIdle() {
  if (clusteredZoom != null && clusteredZoom != map.cameraPosition.zoom) cluster()
 }

 override fun onMarkerClick(marker: Marker): Boolean {
  val item = renderer.itemOf(marker) ?: return false
  return itemClickListener?.onClusterItemClick(item) ?: false
 }

 override fun onInfoWindowClick(marker: Marker) {
  // The project sets no info-window listener on the cluster manager, so there is nothing to call.
 }
}
