/*
 * User model whose identity is its id alone, which defaults to the fixed companion value.
 */
package com.galvanor.android.models

data class User(var id: String = userId,
                var selectedEffortId: String = "",
                var onboardingStatusMap: MutableMap<String, String> = mutableMapOf()) {

    companion object {
        const val userId = "11111111111"
    }

    // Users are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        // A null or non-User argument gives false, because the safe cast yields null.
        return (other as? User)?.id == this.id
    }
    override fun hashCode(): Int {
        // Matches equals, which compares ids only.
        return id.hashCode()
    }

    override fun toString(): String {
        return "User(id=$id, selectedEffortId=$selectedEffortId, onboardingStatusMap=$onboardingStatusMap)"
    }
}
