package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow

/**
 * fetch() yields ApiResult<Unit>, so campaign data is read from campaigns() or the lookups, never
 * from the fetch result.
 */
interface CampaignRepository {

    fun campaignFromEffort(effort: Effort): Flow<Campaign?>

    fun campaignWith(id: String): Flow<Campaign?>

    /**
     * [Flow]able list of campaigns
     */
    fun campaigns(): Flow<List<Campaign>>

    /**
     * Fetch campaigns.
     * Return a flow of [ApiResult<Unit>] that represents the state of the
     * request.
     */
    fun fetch(): Flow<ApiResult<Unit>>
}
