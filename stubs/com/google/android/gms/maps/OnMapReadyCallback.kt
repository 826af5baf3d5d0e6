// Stand-in for the Google Maps SDK (play-services-maps) OnMapReadyCallback.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
 fun onMapReady(googleMap: GoogleMap)
}
