/*
 * Maps each Unit signal to a completion flag computed from the view model's current state and
 * emits that flag downstream.
 */
package com.galvanor.android.views.survey

import kotlinx.coroutines.flow.FlowCollector

class SurveyCompletionCollector(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: SurveyViewModel): FlowCollector<Unit>
{
    override suspend fun emit(value: Unit) {
        // With no updated person the survey counts as complete. Otherwise it counts as complete
        // only when the answers are empty and the person is unmodified.
        val isComplete = if (viewModel.updatedPerson.valueOrNull == null) {
            true
        } else {
            viewModel.questionResults.emptyAnswers && !viewModel.updatedPerson.value.isModified
        }
        collector.emit(isComplete)
    }
}
