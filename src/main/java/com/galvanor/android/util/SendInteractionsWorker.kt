/*
 * Uploads one interaction from background work. WorkManager obtains the worker through the nested
 * factory, which supplies the repository. doWork() reads the interaction and effort ids placed in
 * the input data when the request was built, submits them, and maps the ApiResult to a WorkManager
 * result. Network failures are retried until the attempt count reaches MAX_RETRIES; after that the
 * interaction is marked as errored and the work fails.
 */
package com.galvanor.android.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.InteractionRepository
import javax.inject.Inject

class SendInteractionsWorker @Inject constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val interactionRepository: InteractionRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * Both factory entry points ignore the requested class name and always construct this worker
     * with the injected repository.
     */
    class Factory @Inject constructor(
        val interactionRepository: InteractionRepository
    ) : WorkerFactory(), ChildWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker = SendInteractionsWorker(appContext, params, interactionRepository)

        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            params: WorkerParameters
        ): ListenableWorker =
            SendInteractionsWorker(appContext, params, interactionRepository)

    }

    companion object {
        const val INTERACTION_ID = "InteractionId"
        const val EFFORT_ID = "EffortId"
        const val WORKER_TAG = "SendInteractionsWorker"
        const val WORKER_ERROR = "WorkErrorMessage"
        const val MAX_RETRIES = 10
    }

    /*
    *   Returns success() if the submission succeeds
    *   Returns failure() with the error message if the API reports a failure
    *   Returns retry() on network failures until MAX_RETRIES attempts,
    *   then marks the interaction as errored and returns failure()
    */
    override suspend fun doWork(): Result {
        val interactionId = inputData.getString(INTERACTION_ID)
        // The effort id is only read when an interaction id exists, so either value being absent
        // leads to the same failure branch below.
        val effortId = interactionId?.let { inputData.getString(EFFORT_ID) }

        return if (interactionId == null || effortId == null) {
            CrashReporter.logException(Exception("Failed due to empty arguments in SendInteractionsWorker"))
            Result.failure()
        } else {
            when (val response = interactionRepository.submitInteraction(interactionId, effortId)) {
                is ApiResult.Failure -> {
                    // An API-reported failure is final: the message goes into the output data
                    // under WORKER_ERROR, there is no retry, and the interaction is not marked as
                    // errored here.
                    val data =
                        androidx.work.Data.Builder().putString(WORKER_ERROR, response.error.message)
                            .build()
                    Result.failure(data)
                }

                is ApiResult.NetworkFailure -> {
                    // runAttemptCount starts at 0, so runs 0 through 9 return retry, and the
                    // eleventh run (count 10) gives up.
                    if (runAttemptCount < MAX_RETRIES) {
                        Result.retry()
                    } else {
                        // This is the only branch that marks the interaction as errored in the
                        // repository.
                        interactionRepository.setInteractionToError(interactionId, effortId)
                        CrashReporter.logMessage(
                            "Maximum Retry Limit Reach. Interaction upload failed for id $interactionId"
                        )
                        CrashReporter.logException(response.error)
                        Result.failure()
                    }
                }

                is ApiResult.Success -> Result.success()
            }
        }
    }
}
