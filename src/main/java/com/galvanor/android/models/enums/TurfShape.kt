/*
 * Defines the shape of a turf, which is read from JSON as polygon or circle.
 */
package com.galvanor.android.models.enums

import com.squareup.moshi.Json

enum class TurfShape {
    @Json(name = "polygon") POLYGON,
    @Json(name = "circle") CIRCLE,
}
