package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * With no answers collected, each selected option goes straight to its notes: emits true.
 */
class SingleOptionFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(true) }
    }
}
