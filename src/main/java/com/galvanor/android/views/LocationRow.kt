/*
 * Immutable value that pairs a displayable row item with an Effort.
 */
package com.galvanor.android.views

import com.galvanor.android.models.Effort

data class LocationRow(val item: LocationRowDisplayable, val effort: Effort)
