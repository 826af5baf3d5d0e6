/*
 * Device push token sent to registration calls, with the FCM type by default.
 */
package com.galvanor.android.api

data class PushToken(
    val deviceId: String,
    val token: String,
    val tokenType: PushTokenType = PushTokenType.FCM
)
