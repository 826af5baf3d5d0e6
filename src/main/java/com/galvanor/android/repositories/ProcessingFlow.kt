/*
 * A flow that, each time it is collected, marks every given interaction SENDING, saves the whole
 * list through the repository, then emits one Unit to signal completion.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Interaction
import com.galvanor.android.models.enums.InteractionStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessingFlow(
    private val repository: InteractionRepositoryImp,
    private val interactions: List<Interaction>
): Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {

        interactions.forEach {
            it.processingStatus = InteractionStatus.SENDING
        }

        repository.saveCoroutines(interactions)
        collector.emit(Unit)
    }
}
