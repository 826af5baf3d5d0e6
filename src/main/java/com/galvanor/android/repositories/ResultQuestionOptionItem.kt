/*
 * Holds one option's text and the number of answers that chose it.
 */
package com.galvanor.android.repositories

data class ResultQuestionOptionItem(
    val optionText: String,
    val answerCount: Int
)
