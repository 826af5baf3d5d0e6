/*
 * Sends one interaction through the API, taking its campaign and effort ids from the interaction.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.InteractionApi
import com.galvanor.android.api.InteractionResponse
import com.galvanor.android.models.Interaction

/**
 * Nothing here catches failures, so they reach the caller.
 */
suspend fun submitInteractionApiResult(api: InteractionApi, interaction: Interaction): InteractionResponse =
        api.sendInteraction(
                interaction.campaignId,
                interaction.effortId,
                interaction
        )
