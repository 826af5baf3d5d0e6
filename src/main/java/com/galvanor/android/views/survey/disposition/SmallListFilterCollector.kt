/*
 * Forwards downstream only lists below the threshold, the exact complement of the large-list
 * filter.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit the list if less than 10 items
 */
class SmallListFilterCollector(private val collector: FlowCollector<List<Person>>) : FlowCollector<List<Person>> {
    override suspend fun emit(value: List<Person>) {
        // The bound is exclusive, so a list of 9 people passes and a list of 10 is dropped.
        if(value.size < 10) {
            collector.emit(value)
        }
    }
}
