/*
 * Maps each upstream pair (any data entered, every required field identified for the base person)
 * to one SubmitPartialReason and emits it downstream. The two person prompts come first and set
 * flags on the shared SurveyViewModel, so while a flag stays set its reason is skipped and later
 * emissions fall through to the question-result checks.
 */
package com.galvanor.android.views.survey

import kotlinx.coroutines.flow.FlowCollector

class SubmitPartialReasonCollector(private val downstream: FlowCollector<SubmitPartialReason>, private val model: SurveyViewModel): FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (anyDataEntered, everyRequiredFieldIdentifiedForBasePerson) = value
        downstream.run {
            emit(when {
                !everyRequiredFieldIdentifiedForBasePerson && !model.promptedAboutMissingFields -> {
                    model.promptedAboutMissingFields = true

                    SubmitPartialReason.INCOMPLETE_PERSON
                }
                // Reachable only once promptedAboutMissingFields is set. Example: emitting (true,
                // false) three times gives INCOMPLETE_PERSON, then EMPTY_PERSON, then whatever the
                // question results decide.
                anyDataEntered && !everyRequiredFieldIdentifiedForBasePerson && !model.promptedAboutEmptyFields -> {
                    model.promptedAboutEmptyFields = true

                    SubmitPartialReason.EMPTY_PERSON
                }
                // An invalid but complete result is reported as skipped questions. This must be
                // checked before the plain invalid case, which would otherwise catch it.
                !model.questionResults.isValid && model.questionResults.isComplete -> SubmitPartialReason.SKIPPED_QUESTIONS
                !model.questionResults.isValid -> SubmitPartialReason.INCOMPLETE_SURVEY
                else -> SubmitPartialReason.NONE
            })
        }
    }
}
