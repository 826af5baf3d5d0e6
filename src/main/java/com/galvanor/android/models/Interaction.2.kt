package com.galvanor.android.models

/**
 * An answer matches only when its questionId equals the option's questionId and it also contains
 * the option.
 */
fun Interaction.contains(option: QuestionOption) =
        this.answers.any { answer -> answer.questionId == option.questionId && answer.contains(option) }

/**
 * Returns the first answer with this questionId, or null.
 */
fun Interaction.getAnswer(questionId: String) =
        answers.find { it.questionId == questionId }
