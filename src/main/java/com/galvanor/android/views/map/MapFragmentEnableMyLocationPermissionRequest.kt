/*
 * Wraps a deferred enable-my-location call so the permission flow can repeat the request or finish
 * it later. The fragment is held weakly, so each action does nothing once the fragment has been
 * collected.
 */
package com.galvanor.android.views.map

import com.google.android.gms.maps.GoogleMap
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class MapFragmentEnableMyLocationPermissionRequest(target: MapFragment, private val googleMap: GoogleMap?
) : GrantableRequest {

    private val weakTarget: WeakReference<MapFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_ENABLEMYLOCATION,
                REQUEST_ENABLEMYLOCATION)
    }

    override fun cancel() {}

    /**
     * Passes the map captured at construction, which may be null, to the fragment.
     */
    override fun grant() {
        val target = weakTarget.get() ?: return
        target.enableMyLocation(googleMap)
    }
}
