// Stand-in for Firebase Crashlytics (firebase-crashlytics) FirebaseCrashlytics: keeps the user id and
// custom keys and writes every call to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
 private var userId = ""
 private val customKeys = mutableMapOf<String, Any>()
 private var collectionEnabled = false

 fun setUserId(identifier: String) {
  userId = identifier
  Log.i(TAG, "user id: $identifier")
 }

 fun setCustomKey(key: String, value: String) = putKey(key, value)

 fun setCustomKey(key: String, value: Int) = putKey(key, value)

 fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
  collectionEnabled = enabled
  Log.i(TAG, "collection enabled: $enabled")
 }

 fun log(message: String) {
  Log.i(TAG, message)
 }

 /**
  * recordException only writes the throwable to the log in this stub, unlike Crashlytics, which
  * records a non-fatal report for upload.
  */
 fun recordException(throwable: Throwable) {
  Log.e(TAG, "non-fatal for user '$userId' (keys $customKeys, collection enabled: $collectionEnabled)", throwable)
 }

 private fun putKey(key: String, value: Any) {
  customKeys[key] = value
  Log.i(TAG, "key $key = $value")
 }

 companion object {
  private const val TAG = "FirebaseCrashlytics"
  private val instance = FirebaseCrashlytics()

  @JvmStatic
  fun getInstance() = instance
 }
}
