/*
 * Forwards each wrapper's list to a downstream collector, doing the unwrapping step behind
 * items().
 */
package com.galvanor.android.api

import kotlinx.coroutines.flow.FlowCollector

internal class ItemsMapCollector<U, T : Items<U>>(
    private val collector: FlowCollector<List<U>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.emit(value.items)
    }
}
