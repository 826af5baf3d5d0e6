// Stand-in for the Google Maps SDK (play-services-maps) marker classes Marker, MarkerOptions,
// BitmapDescriptor and BitmapDescriptorFactory: a marker keeps its position, icon and texts on the
// stand-in GoogleMap; nothing is drawn.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap

/** An icon: a drawable resource, a bitmap, or (neither) the default marker pin. */
class BitmapDescriptor internal constructor(val resourceId: Int = 0, val bitmap: Bitmap? = null)

object BitmapDescriptorFactory {
 @JvmStatic fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId = resourceId)
 @JvmStatic fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap = bitmap)
 @JvmStatic fun defaultMarker() = BitmapDescriptor()
}

class MarkerOptions {
 var position: LatLng? = null
  private set
 var icon: BitmapDescriptor? = null
  private set
 var title: String? = null
  private set

 fun position(latLng: LatLng) = apply { position = latLng }
 fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
 fun title(text: String?) = apply { title = text }
}

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
 val position: LatLng = checkNotNull(options.position) { "MarkerOptions needs a position" }
 val title: String? = options.title
 private var shownIcon: BitmapDescriptor? = options.icon

 fun getIcon(): BitmapDescriptor = shownIcon ?: BitmapDescriptorFactory.defaultMarker()

 fun setIcon(descriptor: BitmapDescriptor?) {
  shownIcon = descriptor
 }

 fun remove() {
  map.markers.remove(this)
 }
}
