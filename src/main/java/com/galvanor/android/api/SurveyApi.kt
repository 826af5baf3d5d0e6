/*
 * Retrofit endpoint that fetches the survey of one campaign effort, identified by two path IDs.
 */
package com.galvanor.android.api

import com.galvanor.android.models.Survey

import retrofit2.http.GET
import retrofit2.http.Path

interface SurveyApi {
    @GET("mobile/v2/campaigns/{campaignId}/efforts/{effortId}/survey")
    suspend fun getSurvey(
        @Path("campaignId") campaignId: String,
        @Path("effortId") effortId: String
    ): Survey
}
