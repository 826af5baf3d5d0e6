/*
 * Reduces each emitted interaction list to one flag: true when any interaction has processing
 * status SENDING, false otherwise, including for an empty list.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Interaction
import com.galvanor.android.models.enums.InteractionStatus

import kotlinx.coroutines.flow.FlowCollector

class InteractionsUploadingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<Interaction>> {
    override suspend fun emit(value: List<Interaction>) {
        collector.emit(value.map { it.processingStatus == InteractionStatus.SENDING }.contains(true))
    }
}
