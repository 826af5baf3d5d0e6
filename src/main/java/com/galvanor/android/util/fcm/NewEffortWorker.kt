/*
 * Background job for a new-effort notification. It refreshes campaigns through CampaignRepository
 * and, on success, reports the notification's names as its output. doWork takes only the first
 * value that the repository's flow emits, and that fetch result decides the outcome. Either
 * failure kind ends the work as failed, with the error message as output. The nested Factory
 * supplies the repository so the worker can be built with it.
 */
package com.galvanor.android.util.fcm

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.util.ChildWorkerFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class NewEffortWorker @Inject constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val campaignRepository: CampaignRepository
) : CoroutineWorker(context, workerParameters) {
    /**
     * These keys are read from the input that FCMNotification.NewEffort writes, and they are
     * reused for this worker's success output.
     */
    companion object {
        const val CAMPAIGN_NAME = "CampaignName"
        const val EFFORT_NAME = "EffortName"

        const val WORKER_TAG = "NewEffortWorker"

        /**
         * Output key that holds the error message when the fetch fails.
         */
        const val FETCH_EFFORTS_ERROR = "FetchEffortsError"
    }

    override suspend fun doWork(): Result {
        // Each value is null if its key was absent, and it is copied to the output unchanged.
        val campaignName = inputData.getString(CAMPAIGN_NAME)
        val effortName = inputData.getString(EFFORT_NAME)

        // first() suspends until the flow emits once and ignores any later emissions.
        return when (val result = campaignRepository.fetch().first()) {
            is ApiResult.Success -> {
                val data = Data.Builder()
                    .putString(CAMPAIGN_NAME, campaignName)
                    .putString(EFFORT_NAME, effortName)
                    .build()

                Result.success(data) // just output our information
            }
            is ApiResult.Failure -> {
                val data = Data.Builder()
                    .putString(FETCH_EFFORTS_ERROR, result.error.message)
                    .build()
                // A failed result is not retried by WorkManager, unlike Result.retry().
                Result.failure(data)
            }
            is ApiResult.NetworkFailure -> {
                val data = Data.Builder()
                    .putString(FETCH_EFFORTS_ERROR, result.error.message)
                    .build()
                Result.failure(data)
            }
        }
    }

    /**
     * Builds the worker with its injected repository, which WorkManager's default construction
     * cannot supply.
     */
    class Factory @Inject constructor(
        private val campaignRepository: CampaignRepository
    ) : WorkerFactory(), ChildWorkerFactory {
        /**
         * Builds the worker the same way as createWorker.
         */
        override fun create(appContext: Context, params: WorkerParameters) =
            NewEffortWorker(appContext, params, campaignRepository)

        /**
         * Returns a NewEffortWorker whatever workerClassName is passed in.
         */
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ) = NewEffortWorker(appContext, workerParameters, campaignRepository)
    }
}
