package com.galvanor.android.api

/**
 * Wraps a list response so callers read the list from its items property.
 */
class Items<T>(val items: List<T>)
