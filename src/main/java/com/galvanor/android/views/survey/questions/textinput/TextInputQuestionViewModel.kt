/*
 * Turns four conflated input channels (question, answer, person and typed text) into LiveData for
 * a text-input survey question: title HTML, hint, shown text, a QuestionResult and error messages.
 * All subscriptions start in init on viewModelScope, so the channels can be fed at any time after
 * construction. Title, hint and starting text wait until both question and person are non-null.
 * The starting result depends only on question and answer. Each later debounced text change
 * replaces both the shown text and the result.
 */
package com.galvanor.android.views.survey.questions.textinput

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.QuestionResultInvalid
import com.galvanor.android.views.survey.QuestionResultValid
import com.galvanor.android.views.survey.QuestionResultValidity
import com.galvanor.android.views.survey.questions.QuestionBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.apache.commons.validator.routines.EmailValidator

/**
 * Resources is kept so that the flows can read the empty-injection placeholder string each time a
 * question/person pair arrives.
 */
class TextInputQuestionViewModel @Inject constructor(campaignRepository: CampaignRepository, val resources: Resources) : QuestionBaseViewModel(campaignRepository) {

    //region LiveData
    private val mutableQuestionTitleHtml = MutableLiveData<String>()
    val questionTitleHtml: LiveData<String>
        get() = mutableQuestionTitleHtml

    private val mutableOptionHintText = MutableLiveData<String>()

    val optionHintText: LiveData<String>
        get() = mutableOptionHintText

    private val mutableOptionText = MutableLiveData<String>()

    val optionText: LiveData<String>
        get() = mutableOptionText

    /**
     * Written by two subscriptions, the starting result and the typed-text result, so whichever
     * emitted last wins.
     */
    private val mutableResult = MutableLiveData<QuestionResult>()

    val result: LiveData<QuestionResult>
        get() = mutableResult


    /**
     * Every subscription in init sends its errors here, each with its own string resource.
     */
    private val errorMessageMutable = SingleLiveEvent<ErrorMessageWrapper>()

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = errorMessageMutable
    //endregion

    //region ViewModel Inputs

    /**
     * Ensure when subscribing to this channel to use filterNotNull()
     */
    val question: ConflatedBroadcastChannel<Question?> = ConflatedBroadcastChannel()
    /**
     * Never filtered for null here, since a null answer means nothing was answered yet and still
     * drives the starting text and result.
     */
    val answer: ConflatedBroadcastChannel<Answer?> = ConflatedBroadcastChannel()
    val person: ConflatedBroadcastChannel<Person?> = ConflatedBroadcastChannel()
    /**
     * Raw text from the view; it is cleaned and validated only in optionTextChangeFlow.
     */
    val optionTextChange: ConflatedBroadcastChannel<String> = ConflatedBroadcastChannel()

    //endregion

    //region Combining flows
    private val questionPersonFlow: Flow<Pair<Question, Person>> = combine(question.asFlow().filterNotNull(), person.asFlow().filterNotNull()) { q, p -> Pair(q, p) }
    //endregion

    //region subscriptions
    init {
        // Only null values pass the filter, so an error is posted whenever null is sent, and the
        // real flows ignore it.
        question.asFlow().filter { it == null }.onEach { errorMessageMutable.postValue(ErrorMessageWrapper(R.string.error_survey_question)) }.handleErrors(R.string.error_unknown, errorMessageMutable).launchIn(viewModelScope)
        person.asFlow().filter { it == null }.onEach { errorMessageMutable.postValue(ErrorMessageWrapper(R.string.error_survey_person)) }.handleErrors(R.string.error_unknown, errorMessageMutable).launchIn(viewModelScope)


        // Assigning .value needs the main thread, which viewModelScope's dispatcher provides.
        questionTitleFlow().onEach { mutableQuestionTitleHtml.value = it }.handleErrors(R.string.error_survey_question, errorMessageMutable).launchIn(viewModelScope)
        optionHintFlow().onEach { mutableOptionHintText.value = it }.handleErrors(R.string.error_survey_option_hint, errorMessageMutable).launchIn(viewModelScope)
        optionTextFlow().onEach { mutableOptionText.value = it }.handleErrors(R.string.error_survey_option_text, errorMessageMutable).launchIn(viewModelScope)
        startingResultFlow().onEach { mutableResult.value = it }.handleErrors(R.string.error_survey_result, errorMessageMutable).launchIn(viewModelScope)
        // Text and result are set together so the shown text always matches the answer inside the
        // result.
        optionTextChangeFlow().onEach {
            mutableOptionText.value = it.first
            mutableResult.value = it.second
        }.handleErrors(R.string.error_survey_result, errorMessageMutable).launchIn(viewModelScope)
    }
    //endregion

    //region PRIVATE: Title, OptionHint, OptionText Flows
    private fun questionTitleFlow(): Flow<String> {
        // flatMapLatest cancels the previous title flow when a new question/person pair arrives,
        // so a stale title cannot overwrite a newer one.
        return questionPersonFlow.flatMapLatest { (question, person) ->
            val surveyEmpty = resources.getString(R.string.survey_injection_empty)
            getTitleData(question.title, person, surveyEmpty)
        }
    }

    private fun optionHintFlow(): Flow<String> {
        return questionPersonFlow.flatMapLatest { (question, person) ->
            val surveyEmpty = resources.getString(R.string.survey_injection_empty)
            // Needs at least one option; an empty options list throws here inside the flow.
            getOptionHintData(question.options[0].text, person, surveyEmpty)
        }
    }

    private fun optionTextFlow(): Flow<String> {
        // Keeps the last answered value between emissions
        var answerValue: String? = null
        // combine emits only after answer has sent a first value, even if that value is null.
        return combine(questionPersonFlow, answer.asFlow()) { questionPerson, answer -> Pair(questionPerson, answer) }.map { (questionPair, answer) ->
            val (question, person) = questionPair
            val responseList = answer?.responses
            if (responseList != null && responseList.size > 0) {
                // Updated only when there are responses, so an answer with an empty response list
                // keeps the earlier value. For example, "42" followed by an empty answer still
                // shows "42".
                answerValue = responseList[0]?.value
            }
            when (question.type) {
                // An email question with no answer is prefilled from the person's "email" field,
                // and falls back to "".
                QuestionType.EMAIL -> answerValue ?: person.fields["email"] ?: ""
                else -> answerValue ?: ""
            }
        }
    }

    //endregion

    //region PRIVATE: Result Flow
    private fun startingResultFlow(): Flow<QuestionResult> {
        // Every starting result is marked valid, whatever the stored text is.
        return combine(question.asFlow().filterNotNull(), answer.asFlow()) { q, answer -> Pair(q, answer) }.map { (question, answer) ->
            var nextId = question.nextQuestionIdWith(answer) ?: question.options.firstOrNull()?.nextQuestionId
            QuestionResult(answer = answer
                    ?: Answer.from(question),
                    questionId = question.questionId,
                    nextQuestionId = nextId ?: "", validity = QuestionResultValid())
        }
    }

    private fun optionTextChangeFlow(): Flow<Pair<String, QuestionResult>> {
        // distinctUntilChanged drops repeats before the 300 ms debounce, so typing "a", "ab",
        // "abc" quickly emits only "abc". A new question re-emits the last text against it.
        return combine(optionTextChange.asFlow().distinctUntilChanged().debounce(300), question.asFlow().filterNotNull()) { text, question -> Pair(text, question) }.map { (text, question) ->
            val localAnswerText = when (question.type) {
                // The text is reduced to digits, e.g. "12-3a" becomes "123".
                QuestionType.NUMERICINPUT -> text.replace("[^0-9]".toRegex(), "")
                else -> text
            }

            val validity: QuestionResultValidity = when (question.type) {
                QuestionType.EMAIL -> {
                    // Checks the raw text, not localAnswerText. Empty input counts as valid so a
                    // cleared field is not flagged.
                    if (EmailValidator.getInstance().isValid(text) || text.isEmpty()) {
                        QuestionResultValid()
                    } else {
                        QuestionResultInvalid(R.string.next_disabled_email_validation)
                    }
                }
                else -> QuestionResultValid()
            }

            // The answer is built from localAnswerText, the same text that is shown back.
            val newAnswer = Answer.from(question.options[0], question.type, localAnswerText)
            // A null next id becomes "" in the result below.
            val nextId = question.nextQuestionIdWith(newAnswer)

            val result = QuestionResult(answer = newAnswer, questionId = question.questionId, nextQuestionId = nextId
                    ?: "",
                    validity = validity)

            // The first element is written back as the shown text, so numeric input visibly loses
            // its non-digit characters.
            Pair(localAnswerText, result)
        }
    }
    //endregion

}
