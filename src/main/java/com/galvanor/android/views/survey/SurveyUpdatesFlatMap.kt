/*
 * Pairs the given survey, even if null, with the first value the updated-person flow yields,
 * emitting at most one pair before completing.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Survey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal suspend fun SurveyViewModel.`collectSurveyUpdates`(collector: FlowCollector<Any?>, survey: Survey?): Unit =
    collector.emitAll(updatedPerson.asFlow().take(1).map { person -> survey to person })
