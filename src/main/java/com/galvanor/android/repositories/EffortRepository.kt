/*
 * Declares the operations on efforts: saving, deleting, cleaning by campaign and updating download
 * times. It also tracks one selected effort as a flow and fetches details reported through an
 * ApiResult flow.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow

interface EffortRepository {
    suspend fun saveEfforts(efforts: List<Effort>)
    suspend fun deleteEfforts(efforts: List<Effort>)
    suspend fun setSelected(effort: Effort)
    val selectedEffort: Flow<Effort?>
    suspend fun cleanEffortsFor(campaigns: List<Campaign>)
    suspend fun updateEffortsDownloadedTime(campaigns: List<Campaign>): List<Effort>
    fun getDetailsFor(effort: Effort): Flow<ApiResult<Unit>>
}
