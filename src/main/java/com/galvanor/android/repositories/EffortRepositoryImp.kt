/*
 * Keeps efforts in a local store and links them to the current user's selection and to campaign
 * data. selectedEffort follows the stored user's selected effort id, and setSelected writes that
 * id through the user repository. getDetailsFor merges four detail downloads into one result and
 * stamps the effort as downloaded when it succeeds. The campaign methods carry stored download
 * times onto incoming efforts and delete stored efforts that no campaign lists.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.datastore.EffortDao
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class EffortRepositoryImp @Inject constructor(
    private val effortDao: EffortDao,
    private val userRepository: UserRepository,
    private val personRepository: PersonRepository,
    private val surveyRepository: SurveyRepository,
    private val dispositionRepository: DispositionRepository,
    private val interactionRepository: InteractionRepository,
    private val locationRepository: LocationRepository,
    private val dispatcherProvider: DispatcherProvider,
): EffortRepository {
    /**
     * The getter builds a new flow on each access. flatMapLatest drops the previous effort query
     * whenever the user emits again, and null users are skipped.
     */
    override val selectedEffort: Flow<Effort>
        get() =
            userRepository.getCurrentUser()
                .filterNotNull()
                .flatMapLatest { user ->
                    effortDao.fetch(user.selectedEffortId)
                }

    override suspend fun setSelected(effort: Effort) {
        userRepository.setSelectedEffort(effort)
    }

    override fun getDetailsFor(effort: Effort): Flow<ApiResult<Unit>> {
        // Only canvassing efforts have locations to fetch
        val locationsFlow = flow {
            when (effort.type) {
                // first() takes only the first location result. Other effort types emit Success so
                // that combine still gets a value from this flow.
                EffortType.CANVASSING -> emit(locationRepository.fetchLocationsFor(effort).first())
                else -> emit(ApiResult.Success(Unit))
            }
        }
        // combine emits only after all four flows have emitted, then again on each later emission.
        // In the fold, if fields gives Failure and dispositions gives NetworkFailure, the result
        // is the NetworkFailure.
        return combine(
            locationsFlow,
            personRepository.fetchFieldsFor(effort),
            surveyRepository.fetchSurveyFor(effort),
            dispositionRepository.fetchDispositionsFor(effort),
        ) { locations, fields, survey, dispositions ->
            // The last failure wins; success only if every part succeeded
            listOf(
                locations,
                fields,
                survey,
                dispositions,
            )
                .fold(ApiResult.Success(Unit) as ApiResult<Unit>) { result, effortResult ->
                    when (effortResult) {
                        is ApiResult.NetworkFailure -> effortResult
                        is ApiResult.Failure -> effortResult
                        else -> result
                    }
                }
        }
            .onEach {
                // This runs on every Success emission, so the passed effort is mutated and saved
                // again each time.
                if (it is ApiResult.Success) {
                    effort.downloadedTimestamp = System.currentTimeMillis()
                    effortDao.saveCoroutines(effort)
                }
            }
    }

    override suspend fun deleteEfforts(efforts: List<Effort>) {
        effortDao.deleteCoroutines(efforts)
    }

    /**
     * Efforts from all campaigns are flattened into one list. Any effort with no stored match gets
     * a null downloadedTimestamp.
     */
    override suspend fun updateEffortsDownloadedTime(campaigns: List<Campaign>): List<Effort> {
        val newEfforts = campaigns
            .map { it.efforts }
            .flatten()
        val existingEffortsFlow = effortDao
            .fetchEffortsWithIds(newEfforts.map { it.id })

        // A single snapshot of the store is enough here, so first() ends the query.
        val existingEffortsMap = existingEffortsFlow
            .first()
            .associateBy { it.id }

        newEfforts.forEach {
            it.downloadedTimestamp = existingEffortsMap[it.id]?.downloadedTimestamp
        }
        return newEfforts
    }

    /**
     * Removes every stored effort whose id appears in none of the given campaigns.
     */
    override suspend fun cleanEffortsFor(campaigns: List<Campaign>) {
        val ids = campaigns
            .map { it.efforts }
            .flatten()
            .map { it.id }

        val efforts = effortDao
            .fetchAllExcluding(ids)

        effortDao.deleteCoroutines(efforts)
    }

    override suspend fun saveEfforts(efforts: List<Effort>) {
        effortDao.saveCoroutines(efforts)
    }
}
