/*
 * An Exception that carries only an optional message and adds no other fields or behaviour.
 */
package com.galvanor.android.util

class DuplicateInteractionInsertionException(message: String?) : Exception(message)
