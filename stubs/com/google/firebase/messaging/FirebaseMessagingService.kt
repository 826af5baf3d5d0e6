// Stand-in for Firebase Cloud Messaging (firebase-messaging) FirebaseMessagingService and
// RemoteMessage: the service base class whose hooks receive messages and new tokens (nothing
// delivers pushes on this machine; a test can make a RemoteMessage and hand it over).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
 open fun onMessageReceived(remoteMessage: RemoteMessage) {}

 open fun onNewToken(token: String) {}

 override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
 class Notification(val bodyLocalizationArgs: Array<String>?)
}
