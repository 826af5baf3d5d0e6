/*
 * Names the Firebase user-property keys that TCAnalytics.setUserProperty writes values under.
 */
package com.galvanor.android.util.metrics

enum class TCAnalyticUserProperty(val propertyName: String) {
    CampaignCode(propertyName = "campaign_code"),
    EffortID(propertyName = "effort_id")
}
