/*
 * Holds the latest QuestionResult as LiveData, so observers of questionResult receive whatever
 * updateResult posts.
 */
package com.galvanor.android.views.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class SurveyQuestionCommunicationViewModel: ViewModel() {

    private val questionResultMutable = MutableLiveData<QuestionResult>()
    val questionResult: LiveData<QuestionResult> get() = questionResultMutable

    fun updateResult(result: QuestionResult) {
        // postValue may be called from any thread; if it is called several times before the main
        // thread dispatches, observers receive only the last value.
        questionResultMutable.postValue(result)
    }

}
