@file:JvmName("EffortListAdapterKt")

package com.galvanor.android.views.efforts

import android.content.res.Resources
import com.galvanor.android.R
import com.galvanor.android.models.Effort
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.util.DateConverter

/**
 * Looks up the string resource named after the enum constant; getIdentifier returns 0 when none
 * exists, so typeName is shown.
 */
fun EffortType.translatedDescription(resources: Resources, packageName: String): String {
    return resources.getIdentifier(this.name, "string", packageName).let {
        if (it == 0) this.typeName else resources.getString(it)
    }
}

/**
 * Both ends are required; a missing start or end gives null rather than half a range.
 */
fun Effort.getTimeRangeText(): String? {
    if (this.startTime == null || this.endTime == null) {
        return null
    }
    return DateConverter.convertTimeToTimezone(this.startTime!!, this.timezone) + " - " +
            DateConverter.convertTimeToTimezone(this.endTime!!, this.timezone)
}

/**
 * An empty list gives null; partners A and B give the label, a space, then "A, B".
 */
fun Effort.partnersText(resources: Resources): String? {
    if (this.partners.size == 0) {
        return null
    }

    var partnersText: String? = resources.getString(R.string.efforts_item_partners_label) + " "
    this.partners.forEachIndexed { index, partner ->
        partnersText += partner
        if (index != this.partners.size -1) {
            partnersText += ", "
        }
    }

    return partnersText
}
