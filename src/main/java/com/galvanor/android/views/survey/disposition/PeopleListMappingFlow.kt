/*
 * Turns a Unit trigger flow into a people-list flow: each trigger emission re-emits the same list
 * given at construction, unchanged.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Emit the people list whenever the trigger [Flow] emits
 */
class PeopleListMappingFlow(
    private val upstream: Flow<Unit>,
    private val peopleList: List<Person>
) : Flow<List<Person>> {
    override suspend fun collect(collector: FlowCollector<List<Person>>) {
        // This flow completes when the trigger flow completes.
        upstream.collect(PeopleListMappingCollector(collector, peopleList))
    }
}
