/*
 * Wraps an upstream list flow so each emitted list reaches downstream as one nullable Interaction;
 * upstream runs only when this is collected.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitInteractionFlow(private val upstream: Flow<List<InteractionWithAnswers>>):
    Flow<Interaction?> {

    override suspend fun collect(collector: FlowCollector<Interaction?>) {
        upstream.collect(
            SubmitInteractionCollector(collector)
        )
    }
}
