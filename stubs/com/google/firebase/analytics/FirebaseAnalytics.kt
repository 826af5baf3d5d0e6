// Stand-in for Google Analytics for Firebase (firebase-analytics) FirebaseAnalytics: events with their
// parameters and user properties are written to the Android log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
 fun logEvent(name: String, params: Bundle?) {
  Log.i(TAG, "event $name ${params?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${params.getString(it)}" } ?: ""}")
 }

 fun setUserProperty(name: String, value: String?) {
  Log.i(TAG, "user property $name = $value")
 }

 companion object {
  private const val TAG = "FirebaseAnalytics"
  internal val instance = FirebaseAnalytics()
 }
}
