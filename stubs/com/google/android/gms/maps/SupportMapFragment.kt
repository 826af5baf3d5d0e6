// Stand-in for the Google Maps SDK (play-services-maps) SupportMapFragment: an androidx Fragment
// whose view is a plain FrameLayout; getMapAsync hands the stand-in GoogleMap to the callback on
// the main thread once the view exists, and the map counts as loaded once the view is laid out.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
 private var map: GoogleMap? = null
 private val waiting = mutableListOf<OnMapReadyCallback>()

 override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
  FrameLayout(inflater.context)

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  val googleMap = GoogleMap(view)
  map = googleMap
  view.doOnLayout { googleMap.onLoaded() }
  waiting.forEach { getMapAsync(it) }
  waiting.clear()
 }

 override fun onDestroyView() {
  map = null
  super.onDestroyView()
 }

 fun getMapAsync(callback: OnMapReadyCallback) {
  val googleMap = map ?: return run { waiting.add(callback) }
  Handler(Looper.getMainLooper()).post { callback.onMapReady(googleMap) }
 }
}
