/*
 * Treats two efforts as equal when their ids match, and two nulls also match.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Effort

internal object EffortIdEquality : (Effort?, Effort?) -> Boolean {

    override fun invoke(old: Effort?, new: Effort?) =
        old?.id == new?.id
}
