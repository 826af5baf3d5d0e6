/*
 * Lists the two alphabetical sort choices. Each one maps to the string resource for its title and
 * to the datastore OrderBy value it selects.
 */
package com.galvanor.android.util

import androidx.annotation.StringRes
import com.galvanor.android.R
import com.galvanor.android.datastore.OrderBy

enum class SortOrder {
    ALPHABETICAL_ASCENDING,
    ALPHABETICAL_DESCENDING;

    /**
     * The StringRes annotation lets lint check that callers treat this value as a string resource
     * id.
     */
    @get:StringRes
    val titleResourceId: Int get() {
        return when (this) {
            ALPHABETICAL_ASCENDING -> R.string.search_preferences_sortby_az_title
            ALPHABETICAL_DESCENDING -> R.string.search_preferences_sortby_za_title
        }
    }

    val orderBy: OrderBy get() {
        return when (this) {
            ALPHABETICAL_ASCENDING -> OrderBy.ASC
            ALPHABETICAL_DESCENDING -> OrderBy.DESC
        }
    }


    companion object {
        const val SORT_ORDER = "SORT_ORDER"
    }
}
