/*
 * Decides whether an answer lets the survey move on. A MULTICHECK answer is valid even with no
 * responses. Any other type needs at least one response, or it is invalid with a select prompt
 * string.
 */
package com.galvanor.android.views.survey.questions.multiplechoice

import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.views.survey.QuestionResultInvalid
import com.galvanor.android.views.survey.QuestionResultValid
import com.galvanor.android.views.survey.QuestionResultValidity

val Answer.validity: QuestionResultValidity
    get() = when {
        this.responses.isNotEmpty() || this.type == QuestionType.MULTICHECK -> {
            QuestionResultValid()
        }
        else -> {
            QuestionResultInvalid(R.string.next_disabled_select)
        }
    }
