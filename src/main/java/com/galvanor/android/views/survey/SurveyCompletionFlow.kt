/*
 * Turns a stream of Unit signals into completion flags by collecting the source through a
 * SurveyCompletionCollector bound to the view model.
 */
package com.galvanor.android.views.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SurveyCompletionFlow(private val source: Flow<Unit >, private val viewModel: SurveyViewModel): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(SurveyCompletionCollector(collector, viewModel))
}
