/*
 * Contract for submitting responses with an application Context, where the returned Flow emits
 * lists of UUIDs.
 */
package com.galvanor.android.util

import android.content.Context

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface ResponseSubmitter {
    fun submitResponses(applicationContext: Context): Flow<List<UUID>>
}
