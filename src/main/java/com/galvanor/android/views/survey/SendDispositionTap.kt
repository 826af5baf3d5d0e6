/*
 * Suspends to signal a disposition tap, as Unit, through the fragment's view model.
 */
package com.galvanor.android.views.survey

internal suspend fun sendDispositionTap(fragment: SurveyFragment) {
    fragment.viewModel.dispositionTapChannel.send(Unit)
}
