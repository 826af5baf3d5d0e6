/*
 * Turns each survey-and-person pair into an input for the survey's first question, with null as
 * its second argument, and passes it downstream. Before passing it on, it posts that input as a
 * None transition, but only while no question results are recorded yet.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person
import com.galvanor.android.models.Survey
import kotlinx.coroutines.flow.FlowCollector

class QuestionInputCollector(
        private val collector: FlowCollector<QuestionInput>,
        private val viewModel: SurveyViewModel
    ) : FlowCollector<Pair<Survey?, Person>> {
    override suspend fun emit(surveyAndPerson: Pair<Survey?, Person>) {
        val survey = surveyAndPerson.first
        val person = surveyAndPerson.second
        val input = survey?.firstQuestion?.let { question ->
            QuestionInput(question, null, person)
        }
        // A null survey, or a survey with no first question, fails the flow with an exception.
        if (input == null) {
            throw Exception("Survey question was empty.")
        } else {
            if (viewModel.questionResults.isEmpty) { // Nothing answered yet: show the first question
                viewModel.questionMutable.postValue(QuestionTransition.None(input))
            }
            collector.emit(input)
        }
    }
}
