package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each emitted option as the model's current selection and passes on [Unit].
 */
class SelectedDispositionCollector(
    private val collector: FlowCollector<Unit>,
    private val model: DispositionViewModel
) : FlowCollector<DispositionAdapter.DispositionOption?> {
    override suspend fun emit(value: DispositionAdapter.DispositionOption?) {
        // The selection is stored before downstream runs, so downstream sees the new value; null
        // clears it.
        model.selectedDisposition = value
        collector.emit(Unit)
    }
}
