/*
 * Wraps an upstream flow of interaction lists so that each list reaches downstream as one nullable
 * Interaction; nothing is read until this flow is collected.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetInteractionToErrorFlow(private val upstream: Flow<List<InteractionWithAnswers>>):
    Flow<Interaction?> {

    override suspend fun collect(collector: FlowCollector<Interaction?>) {
        upstream.collect(
            SetInteractionToErrorCollector(collector)
        )
    }
}
