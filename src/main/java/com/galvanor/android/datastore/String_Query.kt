/*
 * Wraps text in % wildcards so that LIKE does substring matching.
 */
package com.galvanor.android.datastore

val String.query: String
    get() = "%$this%"
