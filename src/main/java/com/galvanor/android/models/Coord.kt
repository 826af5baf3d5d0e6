/*
 * A latitude/longitude pair; lng is read from the JSON key lon.
 */
package com.galvanor.android.models

import com.squareup.moshi.Json

data class Coord(var lat: Double,
                 @param:Json(name = "lon") var lng: Double
)
