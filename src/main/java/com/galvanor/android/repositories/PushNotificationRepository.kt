/*
 * Declares registering, unregistering and refreshing the push token and subscribing to an effort's
 * updates; only refresh is a Flow.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Effort

import kotlinx.coroutines.flow.Flow

interface PushNotificationRepository {
    suspend fun registerToken(): ApiResult<Unit>

    suspend fun unregisterToken()

    fun refreshToken(token: String): Flow<ApiResult<Unit>>

    suspend fun registerUpdatesFor(effort: Effort) : ApiResult<Unit>
}
