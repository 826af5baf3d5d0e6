// Stand-in for android-maps-utils' MarkerManager, only for its Collection: the markers one owner
// (here the ClusterManager stand-in, for its items) has on the map.
package com.google.maps.android.collections

import com.google.android.gms.maps.model.Marker

class MarkerManager private constructor() {
 class Collection internal constructor() {
  internal val shown = mutableListOf<Marker>()
  val markers: kotlin.collections.Collection<Marker> get() = shown
 }
}
