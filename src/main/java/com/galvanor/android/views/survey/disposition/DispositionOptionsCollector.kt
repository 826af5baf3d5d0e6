package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Disposition
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted value must be a List<Disposition>; it is passed on as options without notes or date.
 */
class DispositionOptionsCollector(
    private val collector: FlowCollector<List<DispositionAdapter.DispositionOption>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value.dispositionList.map { DispositionAdapter.DispositionOption(it, "", null) })
    }

    private val Any?.dispositionList: List<Disposition>
        get() = this as List<Disposition>
}
