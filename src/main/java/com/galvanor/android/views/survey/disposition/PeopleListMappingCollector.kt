package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Emit the people list whenever the trigger [Flow] emits
 */
class PeopleListMappingCollector(
    private val collector: FlowCollector<List<Person>>,
    private val peopleList: List<Person>
) : FlowCollector<Unit> {
    /**
     * The trigger carries no data; the same list reference is emitted on every trigger.
     */
    override suspend fun emit(value: Unit) {
        collector.emit(peopleList)
    }
}
