/*
 * Returns the survey repository's surveyFor result for the effort, and throws an exception instead
 * when the effort is null.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Effort

internal suspend fun SurveysForEffort(
    it: Effort?,
    viewModel: SurveyViewModel
) = it?.let { effort ->

    viewModel.surveyRepository.surveyFor(effort)

} ?: throw Exception("Effort was null")
