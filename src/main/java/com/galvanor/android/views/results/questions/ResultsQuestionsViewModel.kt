/*
 * Builds the flat row list for the results questions screen from the currently selected effort.
 * Each selected effort is mapped to that effort's flow of question items, and transformLatest
 * cancels collection for the previous effort when a new one arrives. Every emitted list is
 * flattened into one QuestionRow per question, followed by one OptionRow per option, and posted to
 * rowItems. The pipeline runs on the default dispatcher and lasts as long as viewModelScope.
 */
package com.galvanor.android.views.results.questions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galvanor.android.R
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.ResultsRepository
import com.galvanor.android.util.DispatcherProvider
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import com.galvanor.android.views.results.questions.ResultsQuestionsAdapter.Row
import com.galvanor.android.views.results.questions.ResultsQuestionsAdapter.Row.OptionRow
import com.galvanor.android.views.results.questions.ResultsQuestionsAdapter.Row.QuestionRow

import javax.inject.Inject

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class ResultsQuestionsViewModel @Inject constructor(
    private val resultsRepository: ResultsRepository,
    effortRepository: EffortRepository,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    private val mutableRowItems = MutableLiveData<List<Row>>()
    val rowItems: LiveData<List<Row>> get() = mutableRowItems

    private val mutableErrorMessageWrapper = SingleLiveEvent<ErrorMessageWrapper>()
    val errorMessageWrapper: LiveData<ErrorMessageWrapper> get() = mutableErrorMessageWrapper

    init {
        effortRepository
            .selectedEffort
            .transformLatest { effort ->
                val questionItems = if (effort != null) {
                    resultsRepository.questionItems(effort)
                } else {
                    null
                }

                if (questionItems != null) {
                    return@transformLatest emitAll(questionItems)
                } else {
                    // Reported with the counts error message; the rows flow keeps running, so a
                    // later effort still loads its questions.
                    mutableErrorMessageWrapper.postValue(
                        ErrorMessageWrapper(R.string.results_questions_counts_error_msg, "Effort null")
                    )
                }
            }
            .onEach { questionItems ->
                val temp = mutableListOf<Row>()

                questionItems.forEach {
                    temp.add(
                        QuestionRow(it.title)
                    )

                    it.options.forEach {
                        temp.add(
                            OptionRow(it.optionText, it.answerCount)
                        )
                    }
                }

                // postValue is used because this runs on a background dispatcher; the new list
                // replaces the previous one rather than adding to it.
                mutableRowItems.postValue(temp)
            }
            .flowOn(dispatcherProvider.default())
            .handleErrors(
                R.string.results_questions_counts_error_msg,
                mutableErrorMessageWrapper
            )
            .launchIn(viewModelScope)
    }

}
