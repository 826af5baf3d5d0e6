// Stand-in for Firebase Instance ID (firebase-iid) FirebaseInstanceId and InstanceIdResult: the
// instance id and the push token are each made once with UUID and kept in the app's shared
// preferences "firebase_iid_stub".
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstanceId private constructor() {
 val id: String get() = stored("id")

 val instanceId: Task<InstanceIdResult> get() = Tasks.forResult(InstanceIdResult(id, stored("token")))

 private fun stored(key: String): String {
  val preferences = FirebaseApp.getInstance().applicationContext.getSharedPreferences("firebase_iid_stub", Context.MODE_PRIVATE)
  return preferences.getString(key, null) ?: UUID.randomUUID().toString().also { preferences.edit().putString(key, it).apply() }
 }

 companion object {
  @JvmStatic
  fun getInstance() = FirebaseInstanceId()
 }
}

class InstanceIdResult internal constructor(val id: String, val token: String)
