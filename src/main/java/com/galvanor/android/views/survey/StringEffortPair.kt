/*
 * Pairs a person string, possibly null, with an effort, and keeps null as it is.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Effort

internal suspend fun StringEffortPair(
    person: String?,
    effort: Effort
) = person to effort
