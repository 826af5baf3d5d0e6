// Stand-in for the Google Maps SDK (play-services-maps) CameraUpdate and CameraUpdateFactory: a
// camera move that the stand-in GoogleMap applies to its camera position, fitting bounds to the
// size of the map's view on the Web Mercator scale of the real map (256 dp world at zoom 0).
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class CameraUpdate internal constructor(internal val move: (CameraPosition, View) -> CameraPosition)

object CameraUpdateFactory {
 private const val MIN_ZOOM = 2.0
 private const val MAX_ZOOM = 21.0

 @JvmStatic
 fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { _, _ -> CameraPosition(latLng, zoom) }

 /** Centres [bounds] with the largest zoom that shows all of it inside the view less [padding] px on each side. */
 @JvmStatic
 fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { _, view ->
  val density = view.resources.displayMetrics.density
  val width = max(1, view.width - 2 * padding) / density
  val height = max(1, view.height - 2 * padding) / density
  val lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360
  val latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * PI)
  val zoom = min(log2(width / 256 / lngFraction), log2(height / 256 / latFraction))
  CameraPosition(bounds.center, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM).toFloat())
 }

 private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
}
