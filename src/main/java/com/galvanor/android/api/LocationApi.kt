/*
 * Retrofit endpoint that fetches, as a suspend call, the locations wrapped in Items for one
 * campaign effort.
 */
package com.galvanor.android.api

import com.galvanor.android.models.Location

import retrofit2.http.GET
import retrofit2.http.Path

interface LocationApi {
    @GET("mobile/v2/campaigns/{campaignId}/efforts/{effortId}/locations")
    suspend fun getLocationsCoroutines(
        @Path("campaignId") campaignId: String,
        @Path("effortId") effortId: String
    ): Items<Location>
}
