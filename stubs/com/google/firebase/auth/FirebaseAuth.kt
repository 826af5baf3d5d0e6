// Stand-in for Firebase Authentication (firebase-auth) FirebaseAuth, FirebaseUser, AuthResult and
// GetTokenResult, for custom-token sign-in against the backend stand-in: its tokens have the form
// custom:<uid>:<random>; the ID token of a user is "id." + the custom token, which the backend takes
// as Bearer. The signed-in user is kept in the app's shared preferences "firebase_auth_stub", so it
// survives an app restart.
package com.google.firebase.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {
 private val preferences
  get() = FirebaseApp.getInstance().applicationContext.getSharedPreferences("firebase_auth_stub", Context.MODE_PRIVATE)

 val currentUser: FirebaseUser?
  get() = preferences.getString(CUSTOM_TOKEN, null)?.let { FirebaseUser(it) }

 fun signInWithCustomToken(token: String): Task<AuthResult> {
  val parts = token.split(":")
  if (parts.size < 3 || parts[0] != "custom" || parts[1].isEmpty()) {
   return Tasks.forException(IllegalArgumentException("The custom token format is incorrect."))
  }
  preferences.edit().putString(CUSTOM_TOKEN, token).apply()
  val user = FirebaseUser(token)
  return Tasks.forResult(object : AuthResult {
   override val user = user
  })
 }

 fun signOut() {
  preferences.edit().remove(CUSTOM_TOKEN).apply()
 }

 companion object {
  private const val CUSTOM_TOKEN = "custom_token"

  @JvmStatic
  fun getInstance() = FirebaseAuth()
 }
}

class FirebaseUser internal constructor(private val customToken: String) {
 val uid: String get() = customToken.split(":")[1]

 /** A user signed in with a custom token has no e-mail address. */
 val email: String? get() = null

 /** The ID token follows from the custom token, so a forced refresh gives the same one. */
 fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("id.$customToken"))
}

interface AuthResult {
 val user: FirebaseUser?
}

class GetTokenResult internal constructor(val token: String?)
