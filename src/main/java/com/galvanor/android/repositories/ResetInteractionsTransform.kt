/*
 * Marks each local interaction UNSENT, saves the list directly through the DAO, then emits a
 * single Unit.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Interaction
import com.galvanor.android.models.enums.InteractionStatus

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ResetInteractionsTransform(
    private val repository: InteractionRepositoryImp
) {


    suspend fun transform(
        collector: FlowCollector<Unit>,
        localValue: List<Interaction>
    ) {
        // Statuses are changed in place, so callers holding these objects also see UNSENT; an
        // empty list still produces one emission.
        localValue.forEach {
            it.processingStatus = InteractionStatus.UNSENT
        }

        repository.interactionDao.saveCoroutines(localValue)

        collector.emitAll(flowOf(Unit))
    }
}
