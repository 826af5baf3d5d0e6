/*
 * Pairs a device id with an effort id; only effortId can be reassigned.
 */
package com.galvanor.android.api

data class EffortPushToken(
    val deviceId: String,
    var effortId: String
)
