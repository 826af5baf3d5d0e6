/*
 * Presents a flow of interactions with answers as built interactions; collecting it collects
 * upstream through UnsentInteractionsCollector.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for unsentInteractions
 */
class UnsentInteractionsFlow(
    private val upstream: Flow<List<InteractionWithAnswers>>
) : Flow<List<Interaction>> {

    /**
     * Each collect starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Interaction>>) =
        upstream.collect(UnsentInteractionsCollector(collector))
}
