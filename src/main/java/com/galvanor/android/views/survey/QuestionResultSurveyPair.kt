/*
 * Pairs a question result with a survey, keeping the result as the first element.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Survey

internal suspend fun QuestionResultSurveyPair(
    result: QuestionResult,
    it: Survey
): Pair<QuestionResult, Survey> {

    return result to it
}
