/*
 * Answers every Unit signal by emitting true to the wrapped collector, one true per signal.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.FlowCollector

class TrueOnEmissionCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(true)
    }
}
