/*
 * Persists the list's DisplayBy and SortOrder choices in SharedPreferences as enum names under
 * fixed keys. The getters fall back to BY_ADDRESS and ALPHABETICAL_ASCENDING when nothing is
 * stored. valueOf throws if a stored string no longer names a constant.
 */
package com.galvanor.android.util

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.getDisplayBy(): DisplayBy {
        val displayByString =
            getString("DISPLAY_BY", null) ?: (DisplayBy.BY_ADDRESS.toString())
        return DisplayBy.valueOf(displayByString)
    }

fun SharedPreferences.setDisplayBy(value: DisplayBy) {
        // core-ktx edit applies by default, so the write is asynchronous.
        edit {
            putString("DISPLAY_BY", value.toString())
        }
    }

fun SharedPreferences.getSortOrder(): SortOrder {
        val sortOrderString = getString("SORT_ORDER", null) ?: SortOrder.ALPHABETICAL_ASCENDING.toString()
        return SortOrder.valueOf(sortOrderString)
    }

fun SharedPreferences.setSortOrder(value: SortOrder) {
        edit {
            putString("SORT_ORDER", value.toString())
        }
    }
