package com.galvanor.android.util

/*
 * The interface for view holders to be bound to data.
 *
 * The optional listener parameter can be used to pass an argument to the
 * OnClickListener for a view.
 */
interface Configurable<in T> {
    /**
     * The listener defaults to null, so holders without click handling can leave it out.
     */
    fun configureWith(input: T, listener: ((arg: Int) -> Unit)? = null)
}
