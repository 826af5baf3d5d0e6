/*
 * A cold flow that emits true for each Unit emission of upstream through TrueOnEmissionCollector,
 * so false is never produced.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueOnEmissionFlow(private val upstream: Flow<Unit>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueOnEmissionCollector(collector))
    }
}
