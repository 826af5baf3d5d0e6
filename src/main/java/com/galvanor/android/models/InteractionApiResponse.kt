/*
 * Moshi's generated adapter fills this class from a downloaded interaction's JSON, and build()
 * turns it into a local Interaction linked to the caller's Person. The conversion marks the result
 * as SENT and downloaded, turns the timestamp string into milliseconds with DateConverter, and
 * converts each nested DownloadedAnswer into an Answer.
 */
package com.galvanor.android.models

import com.google.firebase.iid.FirebaseInstanceId
import com.galvanor.android.models.enums.InteractionStatus
import com.galvanor.android.util.DateConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionApiResponse(
    @Json(name = "interactionId") var id: String,
    @Json(name = "effortId") var effortId: String,
    @Json(name = "campaignId") var campaignId: String,
    @Json(name = "personGuid") var personGUID: String,
    @Json(name = "submissionTimestamp") var _timestamp: String,
    var dispositionId: Int = 0,
    var workerId: String?,
    var status: String = "",
    var notes: String = "",
    var deviceLat: Double = 0.0,
    var deviceLng: Double = 0.0,
    var accuracy: Float = 0f,
    var answers: List<DownloadedAnswer> = listOf()
) {
    var answerList = mutableListOf<Answer>()
    /**
     * Set when the object is constructed, from the Firebase instance ID of the current
     * installation.
     */
    var deviceId: String = FirebaseInstanceId.getInstance().id

    fun buildAnswerList(): List<Answer> {
        // Starts a new list on every call, so repeated calls never accumulate duplicate answers.
        answerList = mutableListOf()
        if(answers.isNotEmpty()){
            for(a in answers){
                answerList.add(a.build())
            }
        }
        return answerList
    }

    /**
     * timeSent stays null.
     */
    fun build(person: Person): Interaction{
        return Interaction(
            id = id,
            effortId = effortId,
            campaignId = campaignId,
            personGUID = personGUID,
            _timestamp = DateConverter.getTimeinMilliseconds(_timestamp),
            notes = notes,
            processingStatus = InteractionStatus.SENT,
            timeSent = null,
            deviceLng = deviceLng,
            deviceLat = deviceLat,
            accuracy = accuracy,
            workerId = workerId,
            dispositionId = dispositionId,
            person = person,
            downloadedStatus = true
        ).apply {
            // The answers are set after construction because they are not passed to the
            // Interaction constructor.
            answers = buildAnswerList()
        }
    }
}
