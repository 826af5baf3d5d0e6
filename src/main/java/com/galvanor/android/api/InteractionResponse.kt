/*
 * Holds the survey interaction id and person guid returned when an interaction is posted.
 */
package com.galvanor.android.api

data class InteractionResponse(
        val surveyInteractionId: String,
        val personGuid: String
)
