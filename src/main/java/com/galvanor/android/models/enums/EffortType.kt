/*
 * Lists the kinds of outreach effort, and typeName gives each a display label through an
 * exhaustive when, so a new constant needs a label to compile.
 */
package com.galvanor.android.models.enums

enum class EffortType {
    CANVASSING,
    POWER_DIALER,
    HOTSPOT,
    SMS,
    SITE_VISIT;

    val typeName: String
        get() = when (this) {
            SITE_VISIT -> "Site Visit"
            CANVASSING -> "Canvassing"
            POWER_DIALER -> "Power Dialing"
            HOTSPOT -> "Hotspot"
            SMS -> "Text Messaging"
        }
}
