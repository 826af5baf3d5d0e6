/*
 * Turns an Interaction and its optional Disposition into flat fields for display, copying the
 * values once when the item is built.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Interaction
import com.galvanor.android.models.enums.InteractionStatus

import java.util.Date

data class InteractionItem(var interaction: Interaction, var disposition: Disposition?) {

    var name: String
    var interactionId: String
    var timeCollected: Date
    var timeSent: Date?
    var result: String
    var status: InteractionStatus

    /**
     * These fields are set only here, so reassigning interaction or disposition later does not
     * update them; a null disposition or a null descriptionKey gives an empty result.
     */
    init {
        name = if (interaction.person.fullName.isEmpty()) "" else interaction.person.fullName
        interactionId = interaction.id
        timeCollected = interaction.timestamp
        timeSent = interaction.timeSent
        result = if (disposition == null) {
            ""
        } else {
            disposition!!.descriptionKey ?: ""
        }
        status = interaction.processingStatus
    }

}
