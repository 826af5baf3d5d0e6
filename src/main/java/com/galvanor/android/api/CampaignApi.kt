/*
 * Retrofit coroutine endpoint that fetches the campaign list wrapped in Items.
 */
package com.galvanor.android.api

import com.galvanor.android.models.Campaign
import retrofit2.http.GET

interface CampaignApi {

    @GET("mobile/v2/campaigns")
    suspend fun getCampaignsCoroutines() : Items<Campaign>
}
