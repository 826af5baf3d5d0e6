package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.CampaignApi
import com.galvanor.android.api.toApiResult
import com.galvanor.android.datastore.CampaignDao
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class CampaignRepositoryImp @Inject constructor(
    private val campaignApi: CampaignApi,
    private val campaignDao: CampaignDao,
    private val effortRepository: EffortRepository,
    private val dispatcherProvider: DispatcherProvider
) : CampaignRepository {
    /**
     * Fetches campaign for [effort]
     */
    override fun campaignFromEffort(effort: Effort): Flow<Campaign?> =
        campaignDao.fetchWithId(effort.campaignId).map { it?.build() }

    /**
     * Fetches all campaigns when this [Flow] is collected
     */
    override fun campaigns(): Flow<List<Campaign>> =
        campaignDao.fetchAll().map { list -> list.map { it.build() } }


    override fun campaignWith(id: String): Flow<Campaign?> = campaignDao.fetch(id).map { it?.build()  }

    /**
     * Efforts are gathered from the local campaigns before those campaigns are deleted, because
     * they can no longer be read from the dao afterwards.
     */
    private suspend fun deleteAllExcludingCoroutines(remoteCampaigns: List<Campaign>) {
        val campaignsToDelete = campaignDao.fetchAllExcluding(remoteCampaigns.map { it.id })
        val effortsToDelete = campaignsToDelete.map { it.efforts }.flatten()
        effortRepository.deleteEfforts(effortsToDelete)
        campaignDao.deleteCoroutines(campaignsToDelete)
    }

    private suspend fun deleteOldEffortsFromCoroutines(remoteCampaigns: List<Campaign>) {
        effortRepository.cleanEffortsFor(remoteCampaigns)
    }

    /**
     * Nothing runs until the returned Flow is collected. Unit is emitted only after every step
     * finishes, and a throw at any step skips the steps after it.
     */
    override fun fetch(): Flow<ApiResult<Unit>> {
        return flow {
            //Fetches from api
            val remoteCampaigns = campaignApi.getCampaignsCoroutines().items

            //Fetch old records that are not in the api list to delete related efforts files
            deleteAllExcludingCoroutines(remoteCampaigns)

            //Make a list of all the latests efforts of all the campaigns from the api. This way we have the last downloaded data
            val recentlyDownloadedEfforts = effortRepository.updateEffortsDownloadedTime(remoteCampaigns)

            //We clean the old efforts of the remote campaigns from the database
            deleteOldEffortsFromCoroutines(remoteCampaigns)

            //We save the campaigns from the remote api
            campaignDao.saveCoroutines(remoteCampaigns)

            // The efforts captured before the cleanup are written back only here, after
            // deleteOldEffortsFromCoroutines has run, so that cleanup cannot remove them.
            effortRepository.saveEfforts(recentlyDownloadedEfforts)

            emit(Unit)
        }.toApiResult()
    }
}
