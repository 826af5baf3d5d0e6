/*
 * Debug-logging helpers for stream events, plus tag(), which builds a log tag from the calling
 * stack frame. The generic printEvent logs Complete when both arguments are null. Otherwise it
 * logs Success whenever a value exists, even if an error is also present, and Error only when
 * there is no value.
 */
package com.galvanor.android.util

import android.util.Log

internal inline fun <U> printEvent(tag: String, success: U?, error: Throwable?) = when {
    success == null && error == null -> Log.d(tag, "Complete")
    success != null -> Log.d(tag, "Success $success")
    error != null -> Log.d(tag, "Error $error")
    else -> -1
}

/**
 * There is no success value here, so a null error means Complete.
 */
internal inline fun printEvent(tag: String, error: Throwable?) =
    if (error != null) Log.d(tag, "Error $error") else Log.d(tag, "Complete")

internal fun tag(): String {
    // Builds "file::method:line" from the first frame outside Logging.kt whose file ends in .kt;
    // first throws if none matches.
    val interestingStackTraceElement = Thread.currentThread().stackTrace.first {
        it.fileName?.endsWith(".kt") == true && it.fileName != "Logging.kt"
    }
    val className = interestingStackTraceElement.fileName.removeSuffix(".kt")
    val methodName = interestingStackTraceElement.methodName
    val lineNumber = interestingStackTraceElement.lineNumber
    return "$className::$methodName:$lineNumber"
}
