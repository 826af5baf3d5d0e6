/*
 * Describes a disposition for an effort, with its numeric id, interaction type and description
 * key, mapped from JSON.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.InteractionType
import com.squareup.moshi.Json

open class Disposition constructor(@param:Json(name = "id") var dispositionId: Int,
                                   var effortId: String,
                                   @param:Json(name = "removeType") var type: InteractionType,
                                   @param:Json(name = "locKey") var descriptionKey: String) {
    /**
     * The no-argument form gives id 0, an empty effort id and type NONE.
     */
    constructor() : this(0, "", InteractionType.NONE, "surveyDisposition_0")
}
