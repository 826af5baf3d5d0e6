/*
 * Adapts a boolean flow into a flow of pairs: the person's emptiness first, the source value
 * second.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersonBooleansFlow(
    private val source: Flow<Boolean>,
    private val person: Person
) : Flow<Pair<Boolean, Boolean>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Boolean, Boolean>>
    ) {
        // Each collection wraps the caller's collector in a new pairing collector.
        source.collect(
            PersonBooleansCollector(
                collector,
                person
            )
        )
    }
}
