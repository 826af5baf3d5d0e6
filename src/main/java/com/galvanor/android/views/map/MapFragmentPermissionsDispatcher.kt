/*
 * Runs enableMyLocation on a MapFragment only while fine location permission is held. If the
 * permission is already granted it calls straight through. Otherwise it stores a pending request
 * and asks the system, and the result callback grants that request on success. The pending request
 * lives in one file-level variable, so enableMyLocationWithPermissionCheck must come before
 * onRequestPermissionsResult.
 */
@file:JvmName("MapFragmentPermissionsDispatcher")

package com.galvanor.android.views.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_ENABLEMYLOCATION = 0

internal fun MapFragment.enableMyLocationWithPermissionCheck(googleMap: GoogleMap?) {
    if (PermissionUtils.hasSelfPermissions((requireActivity() as Context), *PERMISSION_ENABLEMYLOCATION)) {
        enableMyLocation(googleMap)
    } else {
        pendingEnableMyLocation = MapFragmentEnableMyLocationPermissionRequest(this, googleMap)
        requestPermissions(PERMISSION_ENABLEMYLOCATION, REQUEST_ENABLEMYLOCATION)
    }
}

internal val PERMISSION_ENABLEMYLOCATION = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Shared by every fragment: a second request made before the result arrives replaces the first.
 */
private var pendingEnableMyLocation: GrantableRequest? = null

internal fun MapFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ENABLEMYLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingEnableMyLocation?.grant()
            }
            // Cleared whether or not permission was granted, so after a denial a later result
            // grants nothing.
            pendingEnableMyLocation = null
        }
    }
}
