/*
 * Turns each upstream value, which must be an Effort, into the repository's disposition flow for
 * that effort. It forwards every item to the collector until that flow completes.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Effort

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EffortDispositionFlatMap(
    private val viewModel: DispositionViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        collector.emitAll(
            flow = viewModel.dispositionRepository.dispositionsFor(effort = value.effort)
        )
    }

    private val Any?.effort: Effort
        get() = this as Effort
}
