/*
 * Holds a parcelable survey question and works out which question follows an answer.
 */
package com.galvanor.android.models

import android.os.Parcelable
import com.galvanor.android.models.enums.QuestionType
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Question(
    var questionId: String,
    var surveyId: String,
    @Json(name = "questionTitle")
    var title: String,
    var type: QuestionType,
    var options: List<QuestionOption>
): Parcelable {

    /**
     * The first option the answer contains gives the result; otherwise the end id comes back only
     * when every option leads to it, even with no options, else null.
     */
    fun nextQuestionIdWith(answer: Answer?): String? {
        return answer?.let {
            options.filter { o -> it.contains(o) }.firstOrNull()?.nextQuestionId
        } ?: options.filter { it.nextQuestionId == QuestionOption.endQuestionId }.let {
            // it's the end of the survey if all of the options lead to -1
            if (it.size == options.size) QuestionOption.endQuestionId else null
        }
    }
}
