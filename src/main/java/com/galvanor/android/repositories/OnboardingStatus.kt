/*
 * Tracks whether onboarding has finished.
 */
package com.galvanor.android.repositories

enum class OnboardingStatus {
    INCOMPLETE,
    COMPLETE;

    val isComplete
        get() = this == COMPLETE

    companion object {
        /**
         * Matches exact names only; null or unknown text, such as "complete", gives INCOMPLETE
         * instead of letting valueOf throw.
         */
        fun fromString(value: String?): OnboardingStatus = when {
            value == null -> INCOMPLETE
            value in values().map { it.toString() } -> valueOf(value)
            else -> INCOMPLETE
        }
    }
}
