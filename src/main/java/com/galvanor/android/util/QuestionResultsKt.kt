@file:JvmName("QuestionResultsKt")

package com.galvanor.android.util

import com.galvanor.android.models.Answer
import com.galvanor.android.models.enums.QuestionType

/**
 * MESSAGE answers always count as complete; others need at least one non-empty response value.
 */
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
