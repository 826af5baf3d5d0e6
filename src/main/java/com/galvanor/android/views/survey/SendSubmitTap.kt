/*
 * Suspends to signal a submit tap, as Unit, through the fragment's view model.
 */
package com.galvanor.android.views.survey

internal suspend fun sendSubmitTap(fragment: SurveyFragment) {
    fragment.viewModel.submitTapChannel.send(Unit)
}
