/*
 * Separates refreshing an effort's dispositions, reported as an ApiResult flow, from observing
 * them as a list flow.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow

interface DispositionRepository {
    fun fetchDispositionsFor(effort: Effort): Flow<ApiResult<Unit>>
    fun dispositionsFor(effort: Effort): Flow<List<Disposition>>
}
