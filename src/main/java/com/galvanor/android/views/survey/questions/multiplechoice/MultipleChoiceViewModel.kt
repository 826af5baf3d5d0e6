/*
 * Turns a multiple-choice survey question, the person answering, an optional saved answer and
 * option taps into LiveData for the title HTML, the option rows, the current result and error
 * messages. Callers send values into the public broadcast channels. The init block builds
 * pipelines that read them in viewModelScope. The question and the initial answer form a starting
 * pair, taps change the answer, and each new pair goes into currentQuestionAndAnswer, which feeds
 * both the option list and the result. A null question or person only posts an error and is
 * filtered out of every other pipeline.
 */
package com.galvanor.android.views.survey.questions.multiplechoice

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
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.questions.QuestionBaseViewModel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class MultipleChoiceViewModel @Inject constructor(
    val campaignRepository: CampaignRepository,
    val resources: Resources
) : QuestionBaseViewModel(campaignRepository) {

    private val mutableQuestionTitleHtml = MutableLiveData<String>()
    private val mutableOptionList = MutableLiveData<List<OptionsAdapter.OptionsInput>>()
    private val mutableResult = MutableLiveData<QuestionResult>()
    private val errorWrapperMutable = SingleLiveEvent<ErrorMessageWrapper>()

    /**
     * Conflated channels keep only their latest value, so a pipeline that starts collecting late
     * still receives the most recent question, person or answer.
     */
    val question = ConflatedBroadcastChannel<Question?>()
    val person = ConflatedBroadcastChannel<Person?>()
    val initialAnswer = ConflatedBroadcastChannel<Answer?>()
    /**
     * This starts at null so that each new question and answer pair has a held value to skip, and
     * the last tap is not applied again to the new answer. A null index leaves the answer unchanged.
     */
    val optionIndexTapped = ConflatedBroadcastChannel<Int?>(null)
    /**
     * Has no initial value, so the options and result pipelines emit nothing until the tap
     * pipeline sends its first pair.
     */
    val currentQuestionAndAnswer = ConflatedBroadcastChannel<Pair<Question, Answer>>()

    val questionTitleHtml: LiveData<String>
        get() = mutableQuestionTitleHtml
    val optionList: LiveData<List<OptionsAdapter.OptionsInput>>
        get() = mutableOptionList
    val result: LiveData<QuestionResult>
        get() = mutableResult
    val errorWrapper: LiveData<ErrorMessageWrapper>
        get() = errorWrapperMutable

    init {
        // Only null questions pass this filter. A valid question produces nothing here.
        question
            .asFlow()
            .filter { it == null }
            .onEach {
                CrashReporter.logMessage("Question null in multi choice prim view model.")
                errorWrapperMutable.postValue(ErrorMessageWrapper(R.string.error_survey_question))
            }
            .handleErrors(R.string.error_unknown, errorWrapperMutable)
            .launchIn(viewModelScope)

        person
            .asFlow()
            .filter { it == null }
            .onEach {
                CrashReporter.logMessage("Person null in multi choice prim view model.")
                errorWrapperMutable.postValue(ErrorMessageWrapper(R.string.error_survey_person))
            }
            .handleErrors(R.string.error_unknown, errorWrapperMutable)
            .launchIn(viewModelScope)

        // Each asFlow call opens its own subscription, so these filtered flows and the error flows
        // above each receive every value.
        val notNullQuestion: Flow<Question> = question.asFlow().filterNotNull()
        val notNullPerson: Flow<Person> = person.asFlow().filterNotNull()

        questionTitle(
            questionFlow = notNullQuestion,
            personFlow = notNullPerson
        )
            .onEach { questionTitle ->
                mutableQuestionTitleHtml.value = questionTitle
            }
            .handleErrors(R.string.error_survey_question, errorWrapperMutable)
            .launchIn(viewModelScope)

        notNullQuestion
            .combine(
                initialAnswer.asFlow()
            ) { question: Question, answer: Answer? ->
                val initialAnswer = answer ?: Answer.from(question)
                Pair(question, initialAnswer)
            }
            .transformLatest { questionAndAnswer ->
                val question = questionAndAnswer.first
                // Kept as a var so each tap builds on the answer left by the previous tap.
                // transformLatest cancels this block when the question or initial answer changes,
                // and the next run starts again from the new starting answer.
                var answer = questionAndAnswer.second
                // Sending the untouched pair first lets the options and result appear before any
                // tap.
                emit(Pair(question, answer))
                emitAll(
                    optionIndexTapped
                        .asFlow()
                        .drop(1)
                        .map { index ->
                            index?.let {
                                // An index outside question.options throws here instead of being
                                // ignored. For example, with a MULTICHECK question, taps on 0 and
                                // then 2 apply updateWith for option 0 and then option 2. Any
                                // other type ends with replaceWith for option 2 only.
                                val tappedOption = question.options[index]
                                // Multi-check questions add the tapped option to the answer,
                                // all others replace the selection with it.
                                val type = question.type
                                answer = if (type == QuestionType.MULTICHECK) {
                                    answer.updateWith(tappedOption)
                                } else {
                                    answer.replaceWith(tappedOption)
                                }
                            }
                            // A null index sends the current pair again without changing the
                            // answer.
                            Pair(question, answer)
                        }
                )
            }
            .onEach {
                // Publishing the pair through one channel means the option list and the result are
                // always derived from the same question and answer.
                currentQuestionAndAnswer.send(it)
            }
            .handleErrors(R.string.error_survey_set_answer, errorWrapperMutable)
            .launchIn(viewModelScope)

        options(
            currentAnswerOptionAndQuestionFlow = currentQuestionAndAnswer.asFlow(),
            personNotNull = notNullPerson
        )
            .onEach {
                mutableOptionList.postValue(it)
            }
            .handleErrors(R.string.error_survey_question, errorWrapperMutable)
            .launchIn(viewModelScope)

        updatedResult(currentQuestionAndAnswer.asFlow())
            .onEach {
                mutableResult.postValue(it)
            }
            .handleErrors(R.string.error_survey_set_answer, errorWrapperMutable)
            .launchIn(viewModelScope)
    }

    /**
     * Pairs the latest question with the latest person and forwards everything getTitleData emits
     * for that title. A change to either input cancels the collection still in progress, so only
     * the newest pair produces output.
     */
    private fun questionTitle(
        questionFlow: Flow<Question>,
        personFlow: Flow<Person>
    ): Flow<String?> =
        questionFlow
            .combine(personFlow, ::Pair)
            .transformLatest {
                emitAll(
                    getTitleData(
                        source = it.first.title,
                        person = it.second,
                        localizedEmptyInjectionText = resources.getString(R.string.survey_injection_empty)
                    )
                )
            }

    /**
     * Marks each option as selected when the answer contains it. For example, with options A, B
     * and C and an answer holding B, the rows are (A, false), (B, true) and (C, false). These rows
     * are then passed, together with the person, through getSelectableOptionsData.
     */
    private fun options(
        currentAnswerOptionAndQuestionFlow: Flow<Pair<Question, Answer>>,
        personNotNull: Flow<Person>
    ): Flow<List<OptionsAdapter.OptionsInput>> = currentAnswerOptionAndQuestionFlow
        // User input is mapped to the question's options.
        .map { questionAndAnswer ->
            val question = questionAndAnswer.first
            val answer = questionAndAnswer.second
            question.options.map {
                OptionsAdapter.OptionsInput(it.text, answer.contains(it))
            }
        }
        .combine(
            flow = personNotNull,
            transform = ::Pair
        )
        .transformLatest {
            emitAll(
                getSelectableOptionsData(
                    source = it.first,
                    person = it.second,
                    localizedEmptyInjectionText = resources.getString(R.string.survey_injection_empty)
                )
            )
        }

    /**
     * Builds a QuestionResult for every question and answer pair, carrying the answer's validity.
     */
    private fun updatedResult(
        currentAnswerOptionAndQuestion: Flow<Pair<Question, Answer>>
    ): Flow<QuestionResult> = currentAnswerOptionAndQuestion
        // recalculate nextQuestionId when answer selections change
        .map {
            val question = it.first
            val answer = it.second
            // Read from the first option only. It is used only for MULTICHECK questions, where the
            // next question does not depend on which options are checked.
            val nextQuestion = question.options.firstOrNull()
                ?.nextQuestionId
            QuestionResult(
                answer = answer,
                questionId = question.questionId,
                nextQuestionId = if (question.type == QuestionType.MULTICHECK) {
                    nextQuestion
                } else {
                    // For other question types the next id comes from the chosen answer. A null id
                    // from either branch, or from a MULTICHECK question with no options, becomes
                    // an empty string.
                    question.nextQuestionIdWith(answer)
                } ?: "",
                validity = answer.validity
            )
        }

}
