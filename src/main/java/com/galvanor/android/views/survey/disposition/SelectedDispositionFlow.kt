/*
 * Turns a flow of option selections into a Unit signal flow. SelectedDispositionCollector stores
 * each selection on the model, including null, before emitting Unit.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedDispositionFlow(
    private val source: Flow<DispositionAdapter.DispositionOption?>,
    private val model: DispositionViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SelectedDispositionCollector(collector, model))
    }
}
