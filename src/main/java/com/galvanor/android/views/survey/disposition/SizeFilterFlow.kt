/*
 * Applies the ten-person minimum to an upstream flow by wrapping each downstream collector in a
 * SizeFilterCollector, so each collect runs upstream anew.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SizeFilterFlow(
    private val upstream: Flow<List<Person>>
) : Flow<List<Person>> {

    override suspend fun collect(collector: FlowCollector<List<Person>>) {
        upstream.collect(SizeFilterCollector(collector))
    }
}
