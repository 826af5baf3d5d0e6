package com.galvanor.android.util

import android.content.SharedPreferences
import androidx.core.content.edit

var SharedPreferences.displayBy: DisplayBy
    get() {
        // A missing key falls back to BY_ADDRESS; a stored name that no enum constant matches
        // makes valueOf throw.
        val displayByString =
            getString("DISPLAY_BY", null) ?: (DisplayBy.BY_ADDRESS.toString())
        return DisplayBy.valueOf(displayByString)
    }
    set(displayBy) {
        // The edit helper applies asynchronously by default.
        edit {
            putString("DISPLAY_BY", displayBy.toString())
        }
    }

var SharedPreferences.sortOrder: SortOrder
    get() {
        val sortOrderString = getString("SORT_ORDER", null) ?: SortOrder.ALPHABETICAL_ASCENDING.toString()
        return SortOrder.valueOf(sortOrderString)
    }
    set(sortOrder) {
        edit {
            putString("SORT_ORDER", sortOrder.toString())
        }
    }
