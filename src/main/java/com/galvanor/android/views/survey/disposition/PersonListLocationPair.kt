/*
 * Pairs a people list with a Location, in a two-argument suspend shape suited to combining flows.
 */
package com.galvanor.android.views.survey.disposition

import android.location.Location
import com.galvanor.android.models.Person

internal class PersonListLocationPair {
    suspend operator fun invoke(
        list: List<Person>,
        location: Location
    ): Pair<List<Person>, Location> {
        return Pair(list, location)
    }
}
