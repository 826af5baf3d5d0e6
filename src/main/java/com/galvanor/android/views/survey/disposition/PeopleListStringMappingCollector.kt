package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Emit the people list whenever the string search [Flow] emits
 */
class PeopleListStringMappingCollector(
    private val collector: FlowCollector<List<Person>>,
    private val peopleList: List<Person>
) : FlowCollector<String> {
    /**
     * The value is ignored, so empty or repeated search strings still emit the unfiltered list.
     */
    override suspend fun emit(value: String) {
        collector.emit(peopleList)
    }
}
