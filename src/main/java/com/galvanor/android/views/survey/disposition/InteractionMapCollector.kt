package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.FlowCollector

/**
 *  Defines behavior for emitting a contextual list of disposition options based on existing interactions with a person.
 */
class InteractionMapCollector(
    private val collector: FlowCollector<List<DispositionAdapter.DispositionOption>>
) : FlowCollector<Pair<List<Disposition>, Interaction?>> {

    /**
     * Emits exactly one option per disposition, in the same order as dispositionList, and one list
     * per incoming pair.
     */
    override suspend fun emit(value: Pair<List<Disposition>, Interaction?>) {
        val (dispositionList, interaction) = value
        collector.emit(value = dispositionList.map { disposition ->
            when (disposition.dispositionId == interaction?.dispositionId) {
                // Only the disposition whose id matches the interaction's carries that
                // interaction's notes and timestamp.
                true  -> disposition.activeOption(interaction = interaction!!)
                // Non-matching dispositions get empty notes and a null timestamp.
                false -> disposition.inactiveOption
            }
        })
    }

    /**
     * Generate option from [Disposition] details only.
     */
    private val Disposition.inactiveOption: DispositionAdapter.DispositionOption
        get() = DispositionAdapter.DispositionOption(
            disposition = this,
            notes       = "",
            date        = null
        )

    /**
     * Generate option from [Disposition] details & [interaction] details.
     */
    private fun Disposition.activeOption(
        interaction: Interaction
    ): DispositionAdapter.DispositionOption {
        return DispositionAdapter.DispositionOption(
            disposition = this,
            notes       = interaction.notes,
            date        = interaction.timestamp
        )
    }
}
