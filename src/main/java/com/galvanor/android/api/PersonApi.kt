/*
 * Retrofit endpoint fetching the person fields for one effort of a campaign, both IDs filling the
 * URL path.
 */
package com.galvanor.android.api

import com.galvanor.android.models.PersonFields

import retrofit2.http.GET
import retrofit2.http.Path

interface PersonApi {
    @GET("mobile/v2/campaigns/{campaignId}/efforts/{effortId}/personfields")
    suspend fun getPersonFieldsCoroutines(
        @Path("campaignId") campaignId: String,
        @Path("effortId") effortId: String
    ): PersonFields
}
