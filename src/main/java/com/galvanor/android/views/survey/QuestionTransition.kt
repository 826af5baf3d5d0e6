/*
 * States for moving between questions: loading, or staying, advancing or going back with a
 * QuestionInput.
 */
package com.galvanor.android.views.survey

sealed class QuestionTransition {
    object Loading : QuestionTransition()
    data class None(val input: QuestionInput) : QuestionTransition()
    data class Next(val input: QuestionInput) : QuestionTransition()
    data class Previous(val input: QuestionInput) : QuestionTransition()
}
