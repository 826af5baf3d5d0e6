/*
 * Holds one effort as Moshi deserializes it, with the JSON keys effortId, effortType and
 * showVisitedPeople mapped to renamed properties, and derives display and behavior flags from its
 * type, time window and download state. HOTSPOT efforts hide status, allow no interaction and show
 * every item whatever its status.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.util.DateConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class Effort(
    @Json(name="effortId")
    var id: String,
    var campaignId: String,
    var title: String,
    @Json(name="effortType")
    var type: EffortType,
    var timezone: String,
    @Json(name="showVisitedPeople")
    var showVisitedEnabled: Boolean,
    var targetSmartEnabled: Boolean,
    var addPersonEnabled: Boolean,
    var partners: List<String> = listOf(),
    var startDate: Date,
    var endDate: Date,
    var startTime: String?,
    var endTime: String?,
    var turfGeometry: TurfGeometry,

    var downloadedTimestamp: Long? = null
) {

    val showStatus: Boolean
        get() = when(this.type) {
            EffortType.HOTSPOT -> false
            else -> true
        }

    val lastDownloaded: String?
        get() {
            // A null timestamp means the effort was never downloaded, so there is no text;
            // isDownloaded makes the same null check.
            val timestamp = this.downloadedTimestamp ?: return null
            val dateFormat = SimpleDateFormat("MM/dd/yy, hh:mm a", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()
            return dateFormat.format(Date(timestamp))
        }

    val injectableFields: Map<String, String>
        get() {
            // A new map is built on every read, holding the same id under both keys.
            val fields = HashMap<String, String>()
            fields["eff_id"] = this.id
            fields["effortid"] = this.id
            return fields
        }

    val isActive: Boolean get() {
        // If either the start or the end time is missing, the effort counts as always active, so
        // the range check runs only when both are set.
        val startTime = this.startTime ?: return true
        val endTime = this.endTime ?: return true
        return DateConverter.isCurrentTimeInRange(startTime, endTime, this.timezone)
    }

    val isDownloaded: Boolean get() {
        return this.downloadedTimestamp != null
    }

    fun interactionEnabled(status: PersonStatus): Boolean {
        return when {
            type == EffortType.HOTSPOT -> false
            // Visited people are interactive only when showVisitedEnabled is set; every other
            // status stays interactive.
            status == PersonStatus.VISITED -> showVisitedEnabled
            else -> true
        }
    }

    fun itemVisible(item: HasStatus): Boolean {
        return when (type) {
            // For other types, visibility is left to the item's status.
            EffortType.HOTSPOT -> true
            else -> item.status.isVisible()
        }
    }
}
