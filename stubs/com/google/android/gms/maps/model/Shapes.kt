// Stand-in for the Google Maps SDK (play-services-maps) PolygonOptions and CircleOptions, and the
// Polygon and Circle that the map hands back for them: the shape settings the app builds, kept by
// the stand-in GoogleMap until removed; nothing is drawn.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Polygon internal constructor(private val map: GoogleMap, private val options: PolygonOptions) {
 fun remove() {
  map.polygons.remove(options)
 }
}

class Circle internal constructor(private val map: GoogleMap, private val options: CircleOptions) {
 fun remove() {
  map.circles.remove(options)
 }
}

class PolygonOptions {
 val points = mutableListOf<LatLng>()
 var fillColor = 0
  private set
 var strokeColor = 0
  private set
 var strokeWidth = 10f
  private set

 fun addAll(latLngs: Iterable<LatLng>) = apply { points.addAll(latLngs) }
 fun fillColor(color: Int) = apply { fillColor = color }
 fun strokeColor(color: Int) = apply { strokeColor = color }
 fun strokeWidth(width: Float) = apply { strokeWidth = width }
}

class CircleOptions {
 var center: LatLng? = null
  private set
 /** In metres. */
 var radius = 0.0
  private set
 var fillColor = 0
  private set
 var strokeColor = 0
  private set
 var strokeWidth = 10f
  private set

 fun center(latLng: LatLng) = apply { center = latLng }
 fun radius(metres: Double) = apply { radius = metres }
 fun fillColor(color: Int) = apply { fillColor = color }
 fun strokeColor(color: Int) = apply { strokeColor = color }
 fun strokeWidth(width: Float) = apply { strokeWidth = width }
}
