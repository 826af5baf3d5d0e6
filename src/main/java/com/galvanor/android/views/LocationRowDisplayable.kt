/*
 * Empty marker interface; any implementer can be passed to selectItem.
 */
package com.galvanor.android.views

interface LocationRowDisplayable
