/*
 * A cold flow: each collect call subscribes to upstream through a new LargeListFilterCollector, so
 * lists of fewer than ten people never reach the caller.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit the list if 10 or more items
 */
class LargeListFilterFlow(private val upstream: Flow<List<Person>>) : Flow<List<Person>> {
    override suspend fun collect(collector: FlowCollector<List<Person>>) {
        upstream.collect(LargeListFilterCollector(collector))
    }
}
