/*
 * Sends an FCM token, taken from its input data, to the push notification repository in the
 * background. It maps the first result of the returned flow onto the work result. Only
 * ApiResult.Success gives success; a missing token, a failure, a network failure or an IOException
 * all give failure, so WorkManager will not retry the job. The nested factory injects the
 * repository in the same way as the other worker factories.
 */
package com.galvanor.android.util.fcm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.PushNotificationRepository
import com.galvanor.android.util.ChildWorkerFactory
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdateFcmTokenWorker @Inject constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val pushNotificationRepository: PushNotificationRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val fcmToken = inputData.getString(FCM_TOKEN) ?: return Result.failure()

        return try {
            // first() waits for the flow's first value and then cancels the flow, so later
            // emissions are never seen.
            when(pushNotificationRepository.refreshToken(fcmToken).first()) {
                is ApiResult.Success -> Result.success()
                is ApiResult.Failure -> Result.failure()
                is ApiResult.NetworkFailure -> Result.failure()
            }
        } catch(ignored: IOException) {
            // A user not logged in exception is expected to occur when no user is yet logged in
            Result.failure()
        }
    }

    class Factory @Inject constructor(
        private val pushNotificationRepository: PushNotificationRepository
    ) : WorkerFactory(), ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return UpdateFcmTokenWorker(appContext, params, pushNotificationRepository)
        }

        /**
         * workerClassName is ignored, so any requested class name yields an UpdateFcmTokenWorker.
         */
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker {
            return UpdateFcmTokenWorker(appContext, workerParameters, pushNotificationRepository)
        }
    }

    companion object {
        /**
         * Callers must store the token under this key, or doWork fails before any request is made.
         */
        const val FCM_TOKEN = "FCMToken"
    }
}
