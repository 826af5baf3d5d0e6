/*
 * Forwards every value of the view model's shared survey stream into the given collector, ignoring
 * the Unit argument.
 */
package com.galvanor.android.views.survey

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun SurveyViewModel.`forwardSharedSurveyStream`(collector: FlowCollector<Any?>, unit: Unit): Unit =
    collector.emitAll(surveySharedStream)
