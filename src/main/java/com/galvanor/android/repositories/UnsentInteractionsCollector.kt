/*
 * Adapts a collector of built interactions to receive lists of interactions with answers.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for unsentInteractions flow
 */
class UnsentInteractionsCollector(private val collector: FlowCollector<List<Interaction>>) :
    FlowCollector<List<InteractionWithAnswers>> {

    /**
     * Builds each element and forwards the list in one emit; empty stays empty.
     */
    override suspend fun emit(value: List<InteractionWithAnswers>) =
        collector.emit(value.map { it.build() })
}
