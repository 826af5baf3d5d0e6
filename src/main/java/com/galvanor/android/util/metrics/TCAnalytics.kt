/*
 * Sends app metrics to Firebase Analytics: logEvent hands an event and optional parameters to a
 * private logger, and setUserProperty writes one user property.
 */
package com.galvanor.android.util.metrics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object TCAnalytics {

    // LOG A TC METRIC
    fun logEvent(
        eventType: TCAnalyticsEvent,
        paramMap: Map<TCEventParameters, String>? = null
    ) {
        logFirebaseEvent(eventType, paramMap)
    }

    // SET A USER PROPERTY
    fun setUserProperty(value: String?, property: TCAnalyticUserProperty) {
        // A null value is passed on as an empty string.
        Firebase.analytics.setUserProperty(property.propertyName, value ?: "")
    }

    // LOG A FIREBASE EVENT
    private fun logFirebaseEvent(
        eventType: TCAnalyticsEvent,
        paramMap: Map<TCEventParameters, String>?
    ) {
        Firebase.analytics.logEvent(eventType.eventName) {
            // A null map logs the event with no parameters; otherwise each entry becomes one
            // string parameter keyed by its paramName.
            paramMap?.entries?.forEach {
                param(it.key.paramName, it.value)
            }
        }
    }

}
