/*
 * Passes persons through to a collector of non-null persons, and stops collection with an
 * exception at the first null.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.FlowCollector

class PersonCollector(
    private val collector: FlowCollector<Person>,
    private val viewModel: SurveyViewModel
) : FlowCollector<Person?> {

    override suspend fun emit(value: Person?) {
        // The exception comes out of the collect call that drove this emission.
        value ?: throw Exception("Could not find a person for the given GUID")
        collector.emit(value)
    }
}
