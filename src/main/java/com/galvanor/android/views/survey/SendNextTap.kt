/*
 * Suspends to signal a next tap, as Unit, through the fragment's view model.
 */
package com.galvanor.android.views.survey

internal suspend fun sendNextTap(fragment: SurveyFragment) {
    fragment.viewModel.nextTapChannel.send(Unit)
}
