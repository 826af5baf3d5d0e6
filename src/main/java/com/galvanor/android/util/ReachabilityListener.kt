/*
 * Contract for a source that reports reachability as a Flow of Boolean values.
 */
package com.galvanor.android.util

import kotlinx.coroutines.flow.Flow

interface ReachabilityListener {
    fun isReachable(): Flow<Boolean>
}
