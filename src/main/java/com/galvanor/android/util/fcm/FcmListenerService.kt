/*
 * Receives Firebase messages and token refreshes and hands the resulting work to WorkManager.
 * Messages are parsed through FCMNotification, and the parsed notification builds its own request.
 * Empty ends the call without enqueuing anything. A new token goes to UpdateFcmTokenWorker, which
 * runs only once a network connection is available.
 */
package com.galvanor.android.util.fcm

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only known notification types are turned into background work
        val request = FCMNotification
            .buildFrom(remoteMessage.data, remoteMessage.notification?.bodyLocalizationArgs)
            .run {
                // The when must cover every FCMNotification subtype, so a new subtype will not
                // compile until it is handled here.
                when (this) {
                    is FCMNotification.NewEffort -> createWorker()
                    is FCMNotification.PartnerUpdate -> createWorker()
                    // return@run null makes the run block yield null, and the elvis after it then
                    // returns from onMessageReceived.
                    FCMNotification.Empty -> return@run null
                }
            } ?: return

        WorkManager.getInstance(this).enqueue(request)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val network = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val requestBuilder = OneTimeWorkRequestBuilder<UpdateFcmTokenWorker>()
        // The token is passed as input data under the key FCMToken.
        val data = workDataOf("FCMToken" to token)
        requestBuilder.setInputData(data)
        requestBuilder.setConstraints(network)

        WorkManager.getInstance(this).enqueue(requestBuilder.build())
    }
}
