/*
 * Suspends to hand a device Location to the fragment view model's location channel.
 */
package com.galvanor.android.views.survey

import android.location.Location

internal suspend fun sendCurrentLocation(fragment: SurveyFragment, location: Location) {
    fragment.viewModel.currentLocationChannel.send(location)
}
