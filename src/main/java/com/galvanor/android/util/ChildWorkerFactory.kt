package com.galvanor.android.util

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/*
 * The factory interface for creating Worker instances with parameters.
 */
interface ChildWorkerFactory {
    /**
     * Returns a worker built from the app context and the work request's parameters.
     */
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
