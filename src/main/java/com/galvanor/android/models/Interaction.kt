/*
 * Holds one interaction record that Moshi converts to and from JSON. The submission time is stored
 * as epoch milliseconds in _timestamp and exposed as a Date through timestamp, while extension
 * functions search the answers list.
 */
package com.galvanor.android.models

import com.google.firebase.iid.FirebaseInstanceId
import com.galvanor.android.models.enums.InteractionStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Interaction(
        @Json(name = "interactionId")
        var id: String,
        var effortId: String,
        var campaignId: String,
        @Json(name = "personGuid")
        var personGUID: String,
        @Json(name = "submissionTimestamp")
        var _timestamp: Long,
        var timeSent: Date?,
        var deviceLat: Double,
        var deviceLng: Double,
        var accuracy: Float,
        var dispositionId: Int,
        var notes: String,
        var person: Person,
        var processingStatus: InteractionStatus,
        var workerId: String? = null,
        var downloadedStatus: Boolean = false
) {

    /**
     * Set from the Firebase instance ID each time an Interaction is constructed.
     */
    var deviceId: String = FirebaseInstanceId.getInstance().id

    var answers: List<Answer> = emptyList()

    /**
     * Has no backing field: it wraps _timestamp, so setting Date(1000) stores 1000.
     */
    var timestamp: Date
        get() = Date(_timestamp)
        set(value) {
            _timestamp = value.time
        }
}

/**
 * Matches only when an answer with the option's questionId also contains the option itself.
 */
fun Interaction.contains(option: QuestionOption) =
        this.answers.any { answer -> answer.questionId == option.questionId && answer.contains(option) }

fun Interaction.getAnswer(questionId: String) =
        answers.find { it.questionId == questionId }
