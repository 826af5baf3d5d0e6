/*
 * Two display orderings, each mapped to its title string resource; DISPLAY_BY is a constant key
 * for passing the choice.
 */
package com.galvanor.android.util

import com.galvanor.android.R

enum class DisplayBy {
    BY_ADDRESS,
    BY_PERSON;

    val titleResourceId: Int
        get() {
            return when (this) {
                BY_ADDRESS -> R.string.search_preferences_sortby_address
                BY_PERSON -> R.string.search_preferences_sortby_person
            }
        }

    companion object {
        const val DISPLAY_BY = "DISPLAY_BY"
    }
}
