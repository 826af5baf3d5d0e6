// Stand-in for Google Play services location (play-services-location) LocationServices and
// FusedLocationProviderClient: the last location is the newest last known location of the
// platform's LocationManager providers, given as a play-services-tasks Task.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
 @JvmStatic
 fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient internal constructor(private val context: Context) {
 /** Succeeds with null when no provider knows a location; fails when location permission is missing. */
 val lastLocation: Task<Location?>
  get() = try {
   val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
   Tasks.forResult(manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
  } catch (e: SecurityException) {
   Tasks.forException(e)
  }
}
