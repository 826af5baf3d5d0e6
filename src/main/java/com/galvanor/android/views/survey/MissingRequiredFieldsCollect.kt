/*
 * Emits the current updated person paired with each value the repository reports as missing
 * required fields for that person and effort.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun SurveyViewModel.`collectMissingRequiredFields`(collector: FlowCollector<Any?>, effort: Effort?): Unit {
    val person = updatedPerson.value
    // A null effort ends the flow with an exception, so nothing is emitted and the repository is
    // never queried.
    if (effort == null) {
        throw Exception("Effort was null")
    } else {
        collector.emitAll(personRepository.missingRequiredFields(person, effort).map { missing -> person to missing })
    }
}
