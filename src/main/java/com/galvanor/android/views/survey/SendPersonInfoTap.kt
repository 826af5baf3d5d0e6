/*
 * Suspends to signal a person-info tap, as Unit, through the fragment's view model.
 */
package com.galvanor.android.views.survey

internal suspend fun sendPersonInfoTap(fragment: SurveyFragment) {
    fragment.viewModel.personInfoTapChannel.send(Unit)
}
