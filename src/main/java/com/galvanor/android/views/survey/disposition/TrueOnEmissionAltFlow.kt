/*
 * A cold flow that turns each Unit emission of upstream into true through
 * TrueOnEmissionAltCollector, so it never emits false.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueOnEmissionAltFlow(private val upstream: Flow<Unit>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueOnEmissionAltCollector(collector))
    }
}
