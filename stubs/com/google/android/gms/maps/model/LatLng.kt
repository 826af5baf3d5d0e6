// Stand-in for the Google Maps SDK (play-services-maps) position classes LatLng, LatLngBounds and
// CameraPosition: plain values, parcelable as the app saves the camera position in its state.
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable

@Parcelize
data class CameraPosition(val target: LatLng, val zoom: Float) : Parcelable

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
 val center: LatLng
  get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

 class Builder {
  private val points = mutableListOf<LatLng>()

  fun include(point: LatLng) = apply { points.add(point) }

  fun build(): LatLngBounds {
   check(points.isNotEmpty()) { "no included points" }
   return LatLngBounds(
    LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
    LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
  }
 }
}
