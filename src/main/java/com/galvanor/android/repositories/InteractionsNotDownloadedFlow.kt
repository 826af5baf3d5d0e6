/*
 * Adapts a flow of InteractionWithAnswers lists into a flow of Interaction lists; nothing is
 * filtered here, so which interactions appear depends only on the upstream flow.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractionsNotDownloadedFlow(
    private val upstream: Flow<List<InteractionWithAnswers>>
): Flow<List<Interaction>> {
    override suspend fun collect(collector: FlowCollector<List<Interaction>>) {
        upstream.collect(InteractionsNotDownloadedFlowCollector(collector))
    }
}
