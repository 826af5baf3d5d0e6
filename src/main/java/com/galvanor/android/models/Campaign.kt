/*
 * Maps a campaign's JSON fields, including its timezone and worker, and carries the campaign's
 * efforts.
 */
package com.galvanor.android.models

import com.squareup.moshi.Json

data class Campaign(@Json(name = "campaignId") var id: String,
                    @param:Json(name = "campaignTitle") var title: String,
                    @Json(name = "campaignCode") var code: String,
                    var timezone: String,
                    var worker: Worker) {

    var efforts: List<Effort> = listOf()

    /**
     * Builds a new map on each read, giving the id under two keys.
     */
    val injectableFields: Map<String, String> get() = hashMapOf("campaign_id" to id, "campaignid" to id)

}
