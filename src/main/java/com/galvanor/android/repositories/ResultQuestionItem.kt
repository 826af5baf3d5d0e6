/*
 * Pairs a question title with its options and their answer counts.
 */
package com.galvanor.android.repositories

data class ResultQuestionItem(
    val title: String,
    val options: List<ResultQuestionOptionItem>
)
