/*
 * Sends this device's push-notification requests to PushNotificationApi, tagging each with the
 * deviceId fixed at construction. registerToken fetches the current Firebase instance-ID token
 * before posting it, while refreshToken posts a token the caller supplies. registerUpdatesFor
 * subscribes the device to one effort by its id, and unregisterToken removes the device.
 */
package com.galvanor.android.repositories

import com.google.firebase.iid.FirebaseInstanceId
import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.EffortPushToken
import com.galvanor.android.api.PushNotificationApi
import com.galvanor.android.api.PushToken
import com.galvanor.android.api.toApiResult
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class PushNotificationRepositoryImp(
    private val pushNotificationApi: PushNotificationApi,
    private val deviceId: String
) : PushNotificationRepository {
    override suspend fun registerToken(): ApiResult<Unit> {
        // This suspends until the Firebase task finishes, and any failure here is thrown outside
        // the toApiResult block, so it propagates out of registerToken.
        val token = getFirebaseToken()
        val pushToken = PushToken(deviceId = deviceId, token = token)
        return toApiResult {
            pushNotificationApi.registerToken(pushToken)
        }
    }

    override suspend fun registerUpdatesFor(effort: Effort): ApiResult<Unit> {
        val effortToken = EffortPushToken(
            deviceId = deviceId,
            effortId = effort.id
        )
        return toApiResult {
            pushNotificationApi.subscribe(effortToken)
        }
    }

    /**
     * Unit is emitted only after the API call returns, so a throwing call produces no emission;
     * the Flow-level toApiResult turns either outcome into an ApiResult.
     */
    override fun refreshToken(token: String): Flow<ApiResult<Unit>> = flow {
        pushNotificationApi.refreshToken(
            PushToken(deviceId = deviceId, token = token)
        )
        emit(Unit)
    }.toApiResult()

    /**
     * Unlike the other calls, this one is not wrapped in an ApiResult, so API failures reach the
     * caller as exceptions.
     */
    override suspend fun unregisterToken() {
        pushNotificationApi.unregisterDevice(deviceId)
    }

    suspend fun getFirebaseToken(): String {
        return FirebaseInstanceId.getInstance().instanceId.await().token
    }
}
