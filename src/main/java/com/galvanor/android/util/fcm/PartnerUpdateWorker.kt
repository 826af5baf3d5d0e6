/*
 * Runs in the background to record a person's new status. It reads a person guid, an effort id, a
 * status string and an optional disposition id from its input data, then passes them to the person
 * repository. The nested factory builds the worker with the injected repository. It does so
 * through both the ChildWorkerFactory create method and the WorkerFactory createWorker method. The
 * companion constants are the input keys that callers must fill in.
 */
package com.galvanor.android.util.fcm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.repositories.PersonRepository
import com.galvanor.android.util.ChildWorkerFactory
import javax.inject.Inject

class PartnerUpdateWorker @Inject constructor (
    context: Context,
    workerParameters: WorkerParameters,
    private val personRepository: PersonRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // If any of the three string entries is absent, the job fails at once and the repository
        // is never called.
        val personGuid = inputData.getString(PERSON_GUID) ?: return Result.failure()
        val effortId = inputData.getString(EFFORT_ID) ?: return Result.failure()
        val newStatus = inputData.getString(NEW_STATUS) ?: return Result.failure()
        // -1 marks a missing disposition id
        val dispositionId = inputData.getInt(DISPOSITION_ID, -1).let {
            // A caller that stores -1 on purpose gets the same null as one that leaves the key
            // out.
            if (it == -1) null else it
        }

        personRepository.setNewStatus(
            personGuid,
            effortId,
            PersonStatus.fromString( newStatus ),
            dispositionId
        )

        // Success is returned only after setNewStatus returns; nothing here catches an exception
        // it throws.
        return Result.success()
    }

    class Factory @Inject constructor(
        private val personRepository: PersonRepository
    ) : WorkerFactory(), ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return PartnerUpdateWorker(appContext, params, personRepository)
        }

        /**
         * workerClassName is ignored, so this factory builds a PartnerUpdateWorker whatever class
         * name it is given.
         */
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker {
            return PartnerUpdateWorker(appContext, workerParameters, personRepository)
        }
    }

    companion object {
        const val PERSON_GUID = "PersonGuid"
        const val EFFORT_ID = "EffortId"
        const val NEW_STATUS = "NewStatus"
        const val DISPOSITION_ID = "DispositionId"
    }
}
