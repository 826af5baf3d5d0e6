/*
 * Turns the repository's stream of unsent interactions into queued background uploads. Each
 * non-empty emission triggers a fresh read of the unsent list, marks those interactions as
 * processing, and then builds one network-constrained WorkManager request per interaction. Each
 * request is enqueued under the interaction id. The flow emits the ids of the requests built for
 * that batch.
 */
package com.galvanor.android.util

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.galvanor.android.repositories.InteractionRepository
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class ResponseSubmitterImp @Inject constructor(
    private val interactionRepository: InteractionRepository
) : ResponseSubmitter {

    private val BACKOFF_DELAY_MILLISECONDS = 40_000L

    /**
     * The result is a cold flow, so nothing is read or queued until it is collected. Empty
     * upstream lists are dropped, so no work is built for them.
     */
    override @Inject fun submitResponses(applicationContext: Context): Flow<List<UUID>> =
        interactionRepository.unsentInteractions()
            .filter { it.isNotEmpty() }
            .transform {
                // The list may have been read while an earlier one was being marked: only the
                // interactions still unsent now are marked and queued.
                val unsent = interactionRepository.unsentInteractions().first()
                if (unsent.isNotEmpty()) {
                    // collect() runs the processing flow to completion before the list is emitted.
                    // This way the interactions are marked before any worker for them is queued.
                    interactionRepository.processing(unsent).collect()
                    emitAll(flowOf(unsent))
                }
            }
            .map { interactions ->
                interactions.map { interaction ->
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                    val oneTimeWorkRequest =
                        OneTimeWorkRequest.Builder(SendInteractionsWorker::class.java).apply {
                            setInputData(Data.Builder().apply {
                                // SendInteractionsWorker reads these two keys back in doWork(). If
                                // either is missing there, the run fails without a retry.
                                putString(com.galvanor.android.util.SendInteractionsWorker.INTERACTION_ID, interaction.id)
                                putString(com.galvanor.android.util.SendInteractionsWorker.EFFORT_ID, interaction.effortId)
                            }.build())
                            setConstraints(constraints)
                            // With linear backoff a retried run waits this delay times its attempt
                            // count, for example 40 s, then 80 s, then 120 s.
                            setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                BACKOFF_DELAY_MILLISECONDS,
                                TimeUnit.MILLISECONDS
                            )
                            addTag(com.galvanor.android.util.SendInteractionsWorker.WORKER_TAG)
                        }.build()

                    // The interaction id is the unique work name, and KEEP means that while
                    // earlier work under that id is still unfinished, this new request is dropped
                    // rather than replacing it.
                    WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                        interaction.id,
                        ExistingWorkPolicy.KEEP,
                        oneTimeWorkRequest
                    )

                    oneTimeWorkRequest
                }.map { it.id }
            }
}
