/*
 * Chooses which flows feed the collector from a Boolean upstream value. False routes only the
 * option-selection flow through SingleOptionFlow. True merges the selection flow wrapped in
 * ForcedOptionFlow with the notes flow wrapped in ForceNotesFlow.
 */
package com.galvanor.android.views.survey.disposition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf

class ForceNotesFlatMap(
    private val selectDispositionOptionFlow: Flow<Any?>,
    private val forceShowNotesFlow: Flow<Any?>
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        collector.emitAll(
            flow = when (value.isForced) {

                false -> SingleOptionFlow(
                    upstream = selectDispositionOptionFlow
                )

                // flattenMerge collects both inner flows concurrently, so their emissions
                // interleave, and this branch ends only once both complete.
                true -> flowOf(
                    ForcedOptionFlow(
                        upstream = selectDispositionOptionFlow
                    ),
                    ForceNotesFlow(
                        upstream = forceShowNotesFlow
                    )
                ).flattenMerge()
            }
        )
    }

    private val Any?.isForced: Boolean
        get() = this as Boolean
}
