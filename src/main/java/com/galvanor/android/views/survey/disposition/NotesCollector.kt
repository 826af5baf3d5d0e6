package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each emitted note onto the currently selected option, if any, and passes it on.
 */
class NotesCollector(
    private val collector: FlowCollector<String>,
    private val model: DispositionViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // With no selection the note is not stored on the model, but it is still emitted
        // downstream.
        model.selectedDisposition?.notes = value
        collector.emit(value)
    }
}
