package com.galvanor.android.util

import android.view.View

/*
 * The interface for view holders that have View elements that
 * need to transition between fragments.
 */
interface ConfigurableWithTransition<in T> {
    /**
     * Unlike Configurable, this listener receives the view to transition along with an id.
     */
    fun configureWith(input: T, listener: ((view: View, id: Int) -> Unit)?)
}
