/*
 * Holds the answer to one question as a list of chosen options, along with the time it last
 * changed. The companion builds new answers from an option or a question, while replaceWith and
 * updateWith return a new Answer stamped with the current time. Instances pass between components
 * as Parcelable, and Moshi maps three fields to differently named JSON keys.
 */
package com.galvanor.android.models

import android.os.Parcelable
import com.galvanor.android.models.enums.QuestionType
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class Answer(
    var questionId: String,
    @Json(name = "timestampDate")
    var _timestamp: Long,
    @Json(name = "questionType")
    var type: QuestionType,
    @Json(name = "options")
    var responses: MutableList<AnswerResponse>,
    var interactionId: String = ""
) : Parcelable {
    companion object {
        fun from(option: QuestionOption, type: QuestionType, value: String? = null): Answer {
            // A non-null value is stored in place of the option's text, under the same option id.
            val responses = mutableListOf(AnswerResponse(option.optionId, value ?: option.text))
            return Answer(option.questionId, Date().time, type, responses)
        }

        fun from(question: Question): Answer {
            // Starts with no responses, so contains returns false for every option until
            // updateWith adds one.
            return Answer(question.questionId, Date().time, question.type, mutableListOf())
        }
    }

    /**
     * Drops all earlier responses and keeps only this option. interactionId is not copied, so the
     * result takes the parameter default.
     */
    fun replaceWith(option: QuestionOption): Answer {
        return Answer(
            questionId,
            Date().time,
            type,
            mutableListOf(AnswerResponse(option.optionId, option.text))
        )
    }

    /**
     * Toggles the option in place, so this answer and the returned one share the same responses
     * list. interactionId is not carried over.
     */
    fun updateWith(option: QuestionOption): Answer {
        val index = responses.indexOfFirst { it.optionId == option.optionId }
        if (index == -1) {
            // Option not yet selected, add it.
            responses.add(AnswerResponse(option.optionId, option.text))
        } else {
            // Option already selected, remove it.
            responses.removeAt(index)
        }

        // Return the modified answer with the updated timestamp.
        return Answer(questionId, Date().time, type, responses)
    }

    fun contains(option: QuestionOption): Boolean =
        responses.any { it.optionId == option.optionId }

    /**
     * This is not a constructor property, so Parcelize does not write it. It reads and writes
     * _timestamp, and each get returns a new Date, so changing the returned Date leaves the answer
     * untouched.
     */
    var timestamp: Date
        get() {
            val date = Date()
            date.time = _timestamp
            return date
        }

        set(timestamp) {
            _timestamp = timestamp.time
        }
}
