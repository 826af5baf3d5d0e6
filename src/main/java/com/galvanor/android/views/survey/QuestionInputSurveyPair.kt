/*
 * Pairs a question input with a survey, with the input first.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Survey

internal suspend fun QuestionInputSurveyPair(
    input: QuestionInput,
    it: Survey
): Pair<QuestionInput, Survey> {

    return input to it
}
