/*
 * Suspends to push a QuestionResult into the fragment view model's result channel.
 */
package com.galvanor.android.views.survey

internal suspend fun sendQuestionResult(fragment: SurveyFragment, result: QuestionResult) {
    fragment.viewModel.resultChannel.send(result)
}
