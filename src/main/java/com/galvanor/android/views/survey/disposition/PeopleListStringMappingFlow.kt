/*
 * Re-sends the fixed people list each time the String upstream emits; the search text itself is
 * ignored, so an empty string triggers the same output as any other.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Emit the people list whenever the string search [Flow] emits
 */
class PeopleListStringMappingFlow(
    private val upstream: Flow<String>,
    private val peopleList: List<Person>
) : Flow<List<Person>> {
    override suspend fun collect(collector: FlowCollector<List<Person>>) {
        upstream.collect(PeopleListStringMappingCollector(collector, peopleList))
    }
}
