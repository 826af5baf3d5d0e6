/*
 * Survey model whose first question is looked up again from its question list on each read.
 */
package com.galvanor.android.models

data class Survey(var surveyId: String,
                  var campaignId: String,
                  var effortId: String,
                  var firstQuestionId: String,
                  var questions: List<Question>) {
    val firstQuestion: Question?
        get() = questionBy(this.firstQuestionId)

    /**
     * Returns the first question with this id, or null when none has it.
     */
    fun questionBy(id: String): Question? {
        return this.questions.filter { it.questionId == id }
                .firstOrNull()
    }
}
