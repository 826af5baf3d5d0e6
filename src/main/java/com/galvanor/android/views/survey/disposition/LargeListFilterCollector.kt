/*
 * Gatekeeper collector that forwards lists downstream and silently discards any list below the
 * size threshold.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit the list if 10 or more items
 */
class LargeListFilterCollector(private val collector: FlowCollector<List<Person>>) : FlowCollector<List<Person>> {
    override suspend fun emit(value: List<Person>) {
        // The bound is inclusive, so a list of 10 people passes and a list of 9 is dropped.
        if(value.size >= 10) {
            collector.emit(value)
        }
    }
}
