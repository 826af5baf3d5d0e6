/*
 * Fetching pulls an effort's dispositions from the API by campaign and effort id and saves them
 * through the DAO. Reading streams them back from the DAO by effort id, so the read flow is where
 * fetched data appears.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.DispositionApi
import com.galvanor.android.api.toApiResult
import com.galvanor.android.datastore.DispositionDao
import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Effort
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DispositionRepositoryImp @Inject constructor(
    private val dispositionApi: DispositionApi,
    private val dispositionDao: DispositionDao,
    private val dispatcherProvider: DispatcherProvider
) : DispositionRepository {

    /**
     * The flow is cold, so each collection repeats the request, and Unit is emitted only after the
     * save finishes.
     */
    override fun fetchDispositionsFor(effort: Effort): Flow<ApiResult<Unit>> = flow {
        val items = dispositionApi.getDispositions(effort.campaignId, effort.id).items
        dispositionDao.saveCoroutines(items)
        emit(Unit)
    }.toApiResult()

    override fun dispositionsFor(effort: Effort): Flow<List<Disposition>> {
        return dispositionDao.fetchAllFromEffort(effort.id)
    }
}
