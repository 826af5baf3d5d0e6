/*
 * Adapts an untyped source flow into a flow of disposition option lists; each collection runs the
 * source anew, with every value going to a DispositionOptionsCollector that wraps the downstream
 * collector.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DispositionOptionsFlow(
    private val source: Flow<*>
) : Flow<List<DispositionAdapter.DispositionOption>> {
    override suspend fun collect(collector: FlowCollector<List<DispositionAdapter.DispositionOption>>) {
        source.collect(DispositionOptionsCollector(collector))
    }
}
