// Stand-in for the Instabug SDK (com.instabug.library.Instabug): set up with the app token, keeps the
// identified user and user attributes, and writes each call to the Android log.
package com.instabug.library

import android.app.Application
import android.util.Log

class Instabug private constructor() {
 class Builder(private val application: Application, private val token: String) {
  fun build() {
   built = true
   Log.i(TAG, "built for ${application.packageName} with a token of ${token.length} characters")
  }
 }

 companion object {
  private const val TAG = "Instabug"
  private var built = false
  private var user: Pair<String, String>? = null
  private val userAttributes = mutableMapOf<String, String>()

  @JvmStatic
  fun isBuilt() = built

  @JvmStatic
  fun setUserAttribute(key: String, value: String) {
   userAttributes[key] = value
   Log.i(TAG, "user attribute $key = $value")
  }

  @JvmStatic
  fun identifyUser(username: String, email: String) {
   user = username to email
   Log.i(TAG, "user $username <$email>")
  }

  @JvmStatic
  fun logoutUser() {
   Log.i(TAG, "logged out ${user?.first}, dropped attributes ${userAttributes.keys}")
   user = null
   userAttributes.clear()
  }
 }
}
