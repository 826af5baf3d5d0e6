// Stand-in for android-maps-utils' DefaultClusterRenderer: puts one marker per item on the stand-in
// GoogleMap (or one marker per group that shouldRenderAsCluster accepts), keeping an item's marker
// across renders, and calls the subclass hooks the way the library does.
package com.google.maps.android.clustering.view

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

open class DefaultClusterRenderer<T : ClusterItem>(context: Context, private val map: GoogleMap?, private val clusterManager: ClusterManager<T>) {
 private val itemMarkers = mutableMapOf<T, Marker>()
 private val clusterMarkers = mutableListOf<Marker>()

 protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
  markerOptions.title(item.title)
 }

 protected open fun onClusterItemRendered(clusterItem: T, marker: Marker) {}

 protected open fun onClusterItemUpdated(item: T, marker: Marker) {}

 protected open fun shouldRenderAsCluster(cluster: Cluster<T>) = cluster.size >= 4

 internal fun itemOf(marker: Marker) = itemMarkers.entries.firstOrNull { it.value == marker }?.key

 /**
  * This stub renders at once on the calling thread, unlike the library, which works out and
  * applies marker changes asynchronously.
  */
 internal fun render(clusters: List<Cluster<T>>) {
  val map = map ?: return
  val previous = itemMarkers.toMutableMap()
  itemMarkers.clear()
  clusterMarkers.forEach { it.remove() }
  clusterMarkers.clear()
  for (cluster in clusters) {
   if (shouldRenderAsCluster(cluster)) {
    // A cluster gets the default pin with its size as title, unlike the library, which draws an
    // icon showing the count.
    clusterMarkers.add(map.addMarker(MarkerOptions().position(cluster.position)
     .icon(BitmapDescriptorFactory.defaultMarker()).title(cluster.size.toString())))
    continue
   }
   for (item in cluster.items) {
    val kept = previous.remove(item)?.takeIf { it in map.markers }
    if (kept != null) {
     itemMarkers[item] = kept
     onClusterItemUpdated(item, kept)
    } else {
     val options = MarkerOptions().position(item.position)
     onBeforeClusterItemRendered(item, options)
     val marker = map.addMarker(options)
     itemMarkers[item] = marker
     onClusterItemRendered(item, marker)
    }
   }
  }
  previous.values.forEach { it.remove() }
  clusterManager.markerCollection.shown.apply { clear(); addAll(itemMarkers.values) }
 }
}
