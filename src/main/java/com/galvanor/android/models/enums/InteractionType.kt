/*
 * Lists interaction outcomes; getStatus maps RETRY to REVISIT and every other type to VISITED.
 */
package com.galvanor.android.models.enums

enum class InteractionType {
    NONE,
    RETRY,
    REMOVE_FROM_ALL;

    fun getStatus(): PersonStatus = when(this) {
        RETRY -> PersonStatus.REVISIT
        else -> PersonStatus.VISITED
    }
}
