/*
 * Holds an integer count keyed by an effort's id string.
 */
package com.galvanor.android.repositories

data class EffortPendingCount(
    val effortId: String,
    val count: Int
)
