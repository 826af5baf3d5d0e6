/*
 * Items wraps a list response; items() turns a Flow of these wrappers into a Flow of their bare
 * lists.
 */
package com.galvanor.android.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Items<T>(val items: List<T>)

fun <U, T : Items<U>> Flow<T>.items() = object : Flow<List<U>> {
    override suspend fun collect(collector: FlowCollector<List<U>>) {
        val mapCollector = ItemsMapCollector<U, T>(collector)
        this@items.collect(mapCollector)
    }
}
