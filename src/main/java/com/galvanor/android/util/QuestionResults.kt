/*
 * Holds survey question results on a path ending at QuestionOption.endQuestionId and judges the
 * answers along the current route. An answer counts as complete if it is a MESSAGE or has any
 * non-empty response value. isValid requires a finished path and every answer complete.
 * emptyAnswers is true when no non-MESSAGE answer is complete.
 */
package com.galvanor.android.util

import com.galvanor.android.models.Answer
import com.galvanor.android.models.Question
import com.galvanor.android.models.QuestionOption
import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.views.survey.QuestionResult

class QuestionResults: PathNavigatorStore<QuestionResult>() {
    override val endPathId = QuestionOption.endQuestionId

    val answers
        get() = values.map { it.answer }

    val isValid: Boolean
        get() {
            if (isComplete) {
                return answers.map { it.isComplete }.any { !it }.not()
            }

            // Reached only when isComplete is false, so this returns false.
            return isComplete
        }

    val emptyAnswers: Boolean
        get() {
            return answers
                .filter { it.type != QuestionType.MESSAGE }
                .map { it.isComplete }.any { it }.not()
        }

    fun getAnswer(question: Question): Answer? {
        return get(question.questionId)?.answer
    }
}

internal val Answer.isComplete: Boolean
    get() {
        if (type == QuestionType.MESSAGE) {
            return true
        }

        for (response in this.responses) {
            if (response.value.isNotEmpty()) return true
        }

        return false
    }
