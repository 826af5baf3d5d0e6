/*
 * Wraps the shared force-submit flow in a ForceSubmitFlow bound to the person list carried by each
 * upstream value. Everything it emits is forwarded to the collector, and the call returns once it
 * completes.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ForceSubmitFlatMap(
    private val forceSubmitFlow: Flow<Any?>
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        collector.emitAll(
            flow = ForceSubmitFlow(
                forceSubmitFlow,
                personList = value.personList
            )
        )
    }

    private val Any?.personList: List<Person>
        get() = this as List<Person>
}
