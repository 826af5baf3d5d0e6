// Stand-in for Google Play services (play-services-base) GoogleApiAvailability. The stand-ins of the
// Play services APIs run without the Play services app, so they are always available.
package com.google.android.gms.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

class GoogleApiAvailability private constructor() {

 fun isGooglePlayServicesAvailable(context: Context?): Int = ConnectionResult.SUCCESS

 fun isUserResolvableError(errorCode: Int) = errorCode == ConnectionResult.SERVICE_MISSING ||
  errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || errorCode == ConnectionResult.SERVICE_DISABLED

 fun getErrorDialog(activity: Activity?, errorCode: Int, requestCode: Int): Dialog =
  AlertDialog.Builder(activity).setMessage(ConnectionResult(errorCode).errorMessage ?: ConnectionResult(errorCode).toString())
   .setPositiveButton(android.R.string.ok, null).create()

 companion object {
  private val instance = GoogleApiAvailability()

  @JvmStatic
  fun getInstance() = instance
 }
}
