/*
 * Defines the survey contract: one call refreshes an effort's stored survey, and the other reads
 * it.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Survey
import kotlinx.coroutines.flow.Flow

interface SurveyRepository {

    fun fetchSurveyFor(effort: Effort): Flow<ApiResult<Unit>>
    fun surveyFor(effort: Effort): Flow<Survey?>
}
