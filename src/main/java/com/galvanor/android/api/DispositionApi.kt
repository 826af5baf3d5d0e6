/*
 * Retrofit coroutine endpoint that lists the dispositions for one effort within a campaign.
 */
package com.galvanor.android.api

import com.galvanor.android.models.Disposition
import retrofit2.http.GET
import retrofit2.http.Path

interface DispositionApi {

    /**
     * Both ids fill the matching path segments of the URL.
     */
    @GET("mobile/v2/campaigns/{campaignId}/efforts/{effortId}/dispositions")
    suspend fun getDispositions(
        @Path("campaignId") campaignId:String,
        @Path("effortId") effortId: String
    ): Items<Disposition>
}
