/*
 * Retrofit suspend endpoints scoped to one campaign effort, for posting a survey interaction and
 * fetching a person's latest one.
 */
package com.galvanor.android.api

import com.galvanor.android.models.Interaction
import com.galvanor.android.models.InteractionApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InteractionApi {

    /**
     * Sends the Interaction as the request body and gets back an InteractionResponse holding an
     * interaction id and person guid.
     */
    @POST("mobile/v2/campaigns/{campaignId}/efforts/{effortId}/interaction")
    suspend fun sendInteraction(
        @Path("campaignId") campaignId: String,
        @Path("effortId") effortId: String,
        @Body requestBody: Interaction
    ): InteractionResponse

    /**
     * personGuid selects whose last survey interaction is returned for this campaign and effort.
     */
    @GET("mobile/v2/campaigns/{campaignId}/efforts/{effortId}/persons/{personGuid}/surveyInteractions/last")
    suspend fun getLastInteraction(
        @Path("campaignId") campaignId: String,
        @Path("effortId") effortId:String,
        @Path("personGuid") personGuid:String
    ): InteractionApiResponse
}
