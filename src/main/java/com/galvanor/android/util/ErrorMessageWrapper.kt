package com.galvanor.android.util

import android.content.Context

/**
 * A string resource for the user, with the detail of the failure (if any) added on its own line.
 */
data class ErrorMessageWrapper(val stringResourceId: Int, val detail: String? = null) {

    fun buildMessage(context: Context?): String {
        val message = context?.getString(stringResourceId) ?: ""
        return if (detail.isNullOrEmpty()) message else "$message\n$detail"
    }
}
