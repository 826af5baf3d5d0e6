/*
 * Bundles a disposition list with an interaction into a Pair, in a two-argument suspend shape
 * suited to combining flows.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Interaction

// Mapping functions for Flows
internal class ListInteractionPair {
    suspend operator fun invoke(
        list: List<Disposition>,
        interaction: Interaction
    ): Pair<List<Disposition>, Interaction> {
        return Pair(list, interaction)
    }
}
