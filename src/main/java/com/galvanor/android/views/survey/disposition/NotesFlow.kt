/*
 * Wraps a flow of note strings so that each note is first copied onto the model's selected option,
 * if one exists, then forwarded unchanged, via NotesCollector.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotesFlow(
    private val source: Flow<String>,
    private val model: DispositionViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NotesCollector(collector, model))
    }
}
