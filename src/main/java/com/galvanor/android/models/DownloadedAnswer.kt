/*
 * Holds an answer as received in JSON, with its timestamp and question type as strings, and turns
 * it into an Answer.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.util.DateConverter
import com.squareup.moshi.Json

class DownloadedAnswer(var answerId: String = "",
                       var questionId: String,
                       var interactionId: String = "",
                       @param:Json(name = "timestampDate") var _timestamp: String,
                       @param:Json(name = "questionType") var type: String,
                       @param:Json(name = "options") var responses: List<AnswerResponse> = ArrayList()
) {

    /**
     * Converts the timestamp to milliseconds and the type to a QuestionType; toMutableList gives
     * the Answer its own copy of responses.
     */
    fun build(): Answer {
        return Answer(questionId = questionId, _timestamp = DateConverter.getTimeinMilliseconds(_timestamp), type = QuestionType.fromString(type), responses = responses.toMutableList(), interactionId = interactionId)
    }
}
