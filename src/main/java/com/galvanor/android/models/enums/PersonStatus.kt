/*
 * Defines a person's visit status, which Moshi reads and writes as unvisited, visited or retry,
 * along with rules for combining statuses. shouldUpdateStatus decides whether an incoming status
 * replaces the current one. revisitStatusFrom folds the statuses of several HasStatus items into
 * one.
 */
package com.galvanor.android.models.enums

import com.galvanor.android.models.HasStatus
import com.squareup.moshi.Json

enum class PersonStatus {
    @Json(name = "unvisited") UNVISITED,
    @Json(name = "visited") VISITED,
    @Json(name = "retry") REVISIT;

    fun isVisible(): Boolean = when(this) {
        UNVISITED -> true
        REVISIT -> true
        else -> false
    }

    /**
     * Only VISITED or REVISIT can replace the current status: REVISIT never overrides VISITED, and
     * UNVISITED never replaces anything.
     */
    fun shouldUpdateStatus(newStatus: PersonStatus): Boolean = when(newStatus) {
        REVISIT -> when(this) {
            VISITED -> false
            else -> true
        }
        VISITED -> true
        else -> false
    }

    companion object {
        fun revisitStatusFrom(statusItems: Collection<HasStatus>): PersonStatus {
            var visitCount = 0
            var revisitCount = 0
            var noneCount = 0
            statusItems.forEach { item ->
                when(item.status) {
                    PersonStatus.VISITED -> visitCount += 1
                    PersonStatus.REVISIT -> revisitCount += 1
                    PersonStatus.UNVISITED -> noneCount += 1
                }
            }

            // Example: one VISITED item and one UNVISITED item give REVISIT, VISITED items alone
            // give VISITED, and an empty collection gives UNVISITED.
            return when {
                (visitCount == 0 && revisitCount == 0 && noneCount == 0) -> UNVISITED
                (visitCount == 0 && revisitCount == 0 && noneCount >= 1) -> UNVISITED
                (visitCount == 0 && revisitCount >= 1 && noneCount == 0) -> REVISIT
                (visitCount == 0 && revisitCount >= 1 && noneCount >= 1) -> REVISIT
                (visitCount >= 1 && revisitCount == 0 && noneCount == 0) -> VISITED
                (visitCount >= 1 && revisitCount == 0 && noneCount >= 1) -> REVISIT
                (visitCount >= 1 && revisitCount >= 1 && noneCount == 0) -> REVISIT
                else -> REVISIT
            }
        }

        /**
         * Unknown strings fall back to UNVISITED rather than failing.
         */
        fun fromString(statusString: String): PersonStatus = when(statusString) {
            "unvisited" -> UNVISITED
            "visited" -> VISITED
            "retry" -> REVISIT
            else -> UNVISITED
        }
    }
}
