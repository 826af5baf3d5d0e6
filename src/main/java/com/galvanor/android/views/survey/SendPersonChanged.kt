/*
 * Suspends to pass a changed Person into the fragment view model's channel.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person

internal suspend fun sendPersonChanged(fragment: SurveyFragment, person: Person) {
    fragment.viewModel.personChangedChannel.send(person)
}
