/*
 * Maps each upstream value, whatever it is, to the personList fixed at construction; it emits as
 * often as upstream does and ends when upstream ends.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the people list on every submitted note.
 */
class NotesSubmitFlow(
    private val upstream: Flow<Any?>,
    private val personList: List<Person>
) : Flow<List<Person>> {
    override suspend fun collect(collector: FlowCollector<List<Person>>) {
        upstream.collect { collector.emit(personList) }
    }
}
