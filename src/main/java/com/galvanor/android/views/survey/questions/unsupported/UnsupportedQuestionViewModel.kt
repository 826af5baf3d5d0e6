/*
 * Drives the screen for a survey question type that has no dedicated view. Callers send the
 * question, answer and person into three conflated channels, and pipelines started in init turn
 * them into LiveData for the view. The title and first-option text are rendered only once both
 * question and person are non-null. A null question or person posts an error event instead. The
 * result pairs the question with the latest answer to choose the next question id.
 */
package com.galvanor.android.views.survey.questions.unsupported

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.QuestionResultValid
import com.galvanor.android.views.survey.questions.QuestionBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UnsupportedQuestionViewModel @Inject constructor(
        campaignRepository: CampaignRepository,
        val resources: Resources
) : QuestionBaseViewModel(campaignRepository) {

    private val mutableQuestionTitleHtml = MutableLiveData<String>()
    private val mutableOptionTextHtml = MutableLiveData<String>()
    private val mutableResult = MutableLiveData<QuestionResult>()
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()

    /**
     * Conflated broadcast channels keep only their latest value and hand it to each new collector,
     * so a value sent before init's flows start collecting is still seen.
     */
    val question = ConflatedBroadcastChannel<Question?>()
    val answer = ConflatedBroadcastChannel<Answer?>()
    val person = ConflatedBroadcastChannel<Person?>()

    /**
     * Emits nothing until both channels have held a non-null value; after that, each new question
     * or person is paired with the other's latest value.
     */
    private val questionPersonFlow: Flow<Pair<Question, Person>> =
            combine(
                    question.asFlow().filterNotNull(),
                    person.asFlow().filterNotNull(), ::Pair)


    init {
        // A null question or person is reported as an error
        question.asFlow().filter { it == null }.onEach {
            mutableErrorMessage.postValue(ErrorMessageWrapper(R.string.error_survey_question))
        }.handleErrors(R.string.error_unknown, mutableErrorMessage).launchIn(viewModelScope)

        person.asFlow().filter { it == null }.onEach {
            mutableErrorMessage.postValue(ErrorMessageWrapper(R.string.error_survey_person))
        }.handleErrors(R.string.error_unknown, mutableErrorMessage).launchIn(viewModelScope)

        // Every pipeline is launched in viewModelScope, so all collection ends when the view model
        // is cleared.
        questionTitleFlow().onEach {
            mutableQuestionTitleHtml.postValue(it)
        }.handleErrors(R.string.error_survey_question, mutableErrorMessage).launchIn(viewModelScope)

        this.optionTextFlow().onEach {
            mutableOptionTextHtml.postValue(it)
        }.handleErrors(R.string.error_survey_option_text, mutableErrorMessage).launchIn(viewModelScope)

        startingAnswerFlow().onEach {
            mutableResult.postValue(it)
        }.handleErrors(R.string.error_survey_result, mutableErrorMessage).launchIn(viewModelScope)
    }

    /**
     * The view sees read-only LiveData; only the flows started in init write the mutable
     * counterparts.
     */
    val questionTitleHtml: LiveData<String>
        get() {
            return mutableQuestionTitleHtml
        }

    val optionTextHtml: LiveData<String>
        get() {
            return mutableOptionTextHtml
        }

    val result: LiveData<QuestionResult>
        get() {
            return mutableResult
        }

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() {
            return mutableErrorMessage
        }

    private fun questionTitleFlow(): Flow<String> {
        // flatMapLatest cancels the title flow for the previous pair when a new question or person
        // arrives, so a stale title cannot be posted after a newer one.
        return questionPersonFlow.flatMapLatest {(question, person) ->
            getTitleData(question.title, person = person, resources.getString(R.string.survey_injection_empty))
        }
    }

    private fun optionTextFlow(): Flow<String> {
        // Requires the question to have at least one option; only the first option's text is
        // rendered.
        return questionPersonFlow.flatMapLatest { (question, person) ->
            getUnselectableOptionData(question.options[0].text, person = person, resources.getString(R.string.survey_injection_empty))
        }
    }

    private fun startingAnswerFlow(): Flow<QuestionResult> {
        val questionFlow = question.asFlow().filterNotNull()
        // The answer is not null-filtered, so a null answer still yields a result, but combine
        // waits until the answer channel has received some value.
        val answerFlow = answer.asFlow()

        return combine(questionFlow, answerFlow, ::Pair)
                .map { (question, answer) ->
                    var nextQuestionId = question.nextQuestionIdWith(answer)
                    // Fallback example: if the answer selects no next question and the first
                    // option's nextQuestionId is "q7", the result points to "q7".
                    if (nextQuestionId == null)
                        nextQuestionId = question.options.firstOrNull()?.nextQuestionId

                    // The recorded answer is always built from the first option; the incoming
                    // answer only affects the next question id.
                    QuestionResult(
                            Answer.from(question.options.first(), question.type, ""),
                            question.questionId,
                            nextQuestionId ?: "",
                            QuestionResultValid()
                    )
                }
    }
}
