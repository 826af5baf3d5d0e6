/*
 * Adapts a stream of survey-and-person pairs into a stream of question inputs by collecting the
 * source through a QuestionInputCollector that wraps the downstream collector.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person
import com.galvanor.android.models.Survey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuestionInputFlow(
    private val source: Flow<Pair<Survey?, Person>>,
    private val viewModel: SurveyViewModel): Flow<QuestionInput>
{
    override suspend fun collect(collector: FlowCollector<QuestionInput>) =
        source.collect(QuestionInputCollector(collector, viewModel = viewModel))
}
