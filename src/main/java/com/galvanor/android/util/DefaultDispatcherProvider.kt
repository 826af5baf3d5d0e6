/*
 * Implements DispatcherProvider without overriding anything, so it returns the standard coroutine
 * dispatchers.
 */
package com.galvanor.android.util

class DefaultDispatcherProvider : DispatcherProvider
