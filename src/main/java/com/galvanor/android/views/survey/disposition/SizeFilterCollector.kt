/*
 * Forwards a person list downstream only when it holds at least ten entries: nine are dropped, ten
 * pass.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.FlowCollector

class SizeFilterCollector(
    private val collector: FlowCollector<List<Person>>
) : FlowCollector<List<Person>> {

    override suspend fun emit(value: List<Person>) {
        if (value.size >= 10) collector.emit(value)
    }
}
