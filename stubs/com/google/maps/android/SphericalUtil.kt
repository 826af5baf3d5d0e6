// Stand-in for android-maps-utils' SphericalUtil: great-circle distance on a sphere of the Earth's
// mean radius (haversine formula).
package com.google.maps.android

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object SphericalUtil {
 private const val EARTH_RADIUS = 6371009.0

 /** In metres. */
 @JvmStatic
 fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
  val lat1 = Math.toRadians(from.latitude)
  val lat2 = Math.toRadians(to.latitude)
  val halfDLat = (lat2 - lat1) / 2
  val halfDLng = Math.toRadians(to.longitude - from.longitude) / 2
  val h = sin(halfDLat) * sin(halfDLat) + cos(lat1) * cos(lat2) * sin(halfDLng) * sin(halfDLng)
  return 2 * EARTH_RADIUS * asin(sqrt(h.coerceAtMost(1.0)))
 }
}
