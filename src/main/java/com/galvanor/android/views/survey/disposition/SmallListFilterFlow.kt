/*
 * A cold flow that routes each upstream list through a new SmallListFilterCollector, so callers
 * see only lists of at most nine people.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit the list if less than 10 items
 */
class SmallListFilterFlow(private val upstream: Flow<List<Person>>) : Flow<List<Person>> {
    override suspend fun collect(collector: FlowCollector<List<Person>>) {
        upstream.collect(SmallListFilterCollector(collector))
    }
}
