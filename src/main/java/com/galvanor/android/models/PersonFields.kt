/*
 * Holds five lists of PersonField, each mapped to its own JSON key, plus an effort id; Moshi
 * generates the adapter for it.
 */
package com.galvanor.android.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PersonFields(
    var effortId: String = "",
    @Json(name = "PrimaryAddress") var primaryAddress: List<PersonField> = emptyList(),
    @Json(name = "PersonInfo") var personInfo: List<PersonField>  = emptyList(),
    @Json(name = "SiteAddress") var siteVisit: List<PersonField>  = emptyList(),
    @Json(name = "Custom") var customFields: List<PersonField>  = emptyList(),
    @Json(name = "TargetSmart") var targetSmartFields: List<PersonField>  = emptyList()
) {
    /**
     * Copies only the id; the lists stay unchanged and the effort itself is not kept.
     */
    fun setIdFrom(effort: Effort) {
        effortId = effort.id
    }
}
