/*
 * Suspends to signal a previous tap, as Unit, through the fragment's view model.
 */
package com.galvanor.android.views.survey

internal suspend fun sendPreviousTap(fragment: SurveyFragment) {
    fragment.viewModel.previousTapChannel.send(Unit)
}
