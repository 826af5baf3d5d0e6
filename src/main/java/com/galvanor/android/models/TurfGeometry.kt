/*
 * Pairs a turf shape with its coordinates, which Moshi reads from the JSON field "vertices".
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.TurfShape
import com.squareup.moshi.Json

data class TurfGeometry(var shape: TurfShape,
                        @Json(name = "vertices") var coords: MutableList<Coord>)
