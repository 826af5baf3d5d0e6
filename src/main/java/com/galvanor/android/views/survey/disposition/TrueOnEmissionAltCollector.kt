/*
 * Maps every Unit emission to true, so downstream gets one true per upstream signal.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.FlowCollector

class TrueOnEmissionAltCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(true)
    }
}
