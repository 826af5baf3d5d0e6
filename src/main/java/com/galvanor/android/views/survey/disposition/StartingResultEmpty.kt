/*
 * A single shared function object that always returns null, typed as Nothing?.
 */
package com.galvanor.android.views.survey.disposition

internal object StartingResultEmpty : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
