/*
 * Passes on each boolean it receives, paired after the held person's isEmpty result.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.FlowCollector

class PersonBooleansCollector(
    private val collector: FlowCollector<Pair<Boolean, Boolean>>,
    private val person: Person
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // isEmpty is checked again on every emission.
        collector.emit(person.isEmpty() to value)
    }
}
