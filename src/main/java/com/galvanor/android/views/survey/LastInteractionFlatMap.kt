/*
 * Re-emits every value the interaction repository reports as the last interaction for the given
 * person into the collector.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun SurveyViewModel.`collectLastInteraction`(collector: FlowCollector<Any?>, person: Person): Unit =
    collector.emitAll(interactionRepository.lastInteraction(person))
