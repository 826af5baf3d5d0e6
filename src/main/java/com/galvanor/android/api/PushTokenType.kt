/*
 * Kinds of push token a device can register; only FCM exists.
 */
package com.galvanor.android.api

enum class PushTokenType {
    FCM,
}
