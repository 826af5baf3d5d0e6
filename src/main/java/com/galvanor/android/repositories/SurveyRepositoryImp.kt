/*
 * Downloads an effort's survey into the local DAO and reads the stored survey back as a one-shot
 * value; the download uses that read to decide whether an older stored survey must be deleted.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.SurveyApi
import com.galvanor.android.api.toApiResult
import com.galvanor.android.datastore.SurveyDao
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Survey
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal class SurveyRepositoryImp @Inject constructor(
    private val surveyApi: SurveyApi,
    private val surveyDao: SurveyDao,
    private val dispatcherProvider: DispatcherProvider,
) : SurveyRepository {

    override fun fetchSurveyFor(effort: Effort): Flow<ApiResult<Unit>> {
        return flow {
            val networkSurvey = surveyApi.getSurvey(effort.campaignId, effort.id)
            // Read before saving, so it holds the survey that was stored earlier.
            val savedSurvey = surveyFor(effort).first()
            if (savedSurvey == null ||
                networkSurvey.surveyId == savedSurvey.surveyId ||
                networkSurvey.effortId != savedSurvey.effortId) {
                // If the surveys have the same surveyId OR if the effortIds are not the same, it's the same survey.
                surveyDao.saveCoroutines(networkSurvey)
            } else {
                // When the surveyId differs under the same effortId, the new survey is saved
                // before the old one is deleted, so a failing save leaves the old survey in place.
                surveyDao.saveCoroutines(networkSurvey)
                surveyDao.deleteCoroutines(savedSurvey)
            }
            emit(Unit)
        }.toApiResult()
    }

    override fun surveyFor(effort: Effort): Flow<Survey?> {
        return surveyDao
            .fetchFromEffort(effort.id)
            .take(1)
            .map {
                // Exactly one stored row yields that survey; zero rows, or for example two rows
                // for the effort, yield null.
                if (it.size == 1) {
                    it.first()
                } else {
                    null
                }
            }
    }
}
