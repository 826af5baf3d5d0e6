/*
 * Parcelable survey answer option linking to the next question by id; endQuestionId marks the
 * survey's end.
 */
package com.galvanor.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionOption(
    var optionId: String,
    var questionId: String,
    var surveyId: String,
    var nextQuestionId: String,
    var text: String
): Parcelable {
    companion object {
        val endQuestionId = "-1"
    }
}
