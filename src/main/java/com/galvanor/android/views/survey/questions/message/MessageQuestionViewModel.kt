/*
 * Drives a message-style survey question: the screen sends the current question, person and answer
 * into three conflated channels, and `init` starts flows in `viewModelScope` that post results to
 * LiveData. The title and option text are rendered only once both a non-null question and a
 * non-null person exist, and they are re-rendered from the latest pair through `getTitleData` and
 * `getUnselectableOptionData`. A null question or person posts a one-off error event instead. The
 * starting result depends only on the question and answer, and each flow sends its exceptions to
 * `errorMessage` with its own message.
 */
package com.galvanor.android.views.survey.questions.message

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
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MessageQuestionViewModel @Inject constructor(
    campaignRepository: CampaignRepository,
    val resources: Resources
) : QuestionBaseViewModel(campaignRepository) {

    /**
     * Each channel keeps only its latest value and gives it to each new subscriber, so several
     * flows below can read the same channel independently.
     */
    val question = ConflatedBroadcastChannel<Question?>()
    val answer = ConflatedBroadcastChannel<Answer?>()
    val person = ConflatedBroadcastChannel<Person?>()

    private val mutableQuestionTitleHtml = MutableLiveData<String>()
    private val mutableOptionTextHtml = MutableLiveData<String>()
    private val mutableResult = MutableLiveData<QuestionResult?>()
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()
    val questionTitleHtml: LiveData<String> = mutableQuestionTitleHtml
    val optionTextHtml: LiveData<String> = mutableOptionTextHtml
    val result: LiveData<QuestionResult?> = mutableResult
    val errorMessage: LiveData<ErrorMessageWrapper> = mutableErrorMessage

    /**
     * `combine` emits nothing until both filtered channels have emitted once, then emits a fresh
     * pair whenever either changes; nulls are dropped here so they never reach the rendering
     * flows.
     */
    private val questionPersonFlow = combine(
        question.asFlow().filterNotNull(),
        person.asFlow().filterNotNull()
    ) { question, person -> Pair(question, person) }

    init {
        // Report an error whenever a missing question is received
        question.asFlow()
            .filter { it == null }
            .onEach {
                mutableErrorMessage.postValue(ErrorMessageWrapper(R.string.error_survey_question))
            }
            .handleErrors(R.string.error_unknown, mutableErrorMessage)
            .launchIn(viewModelScope)

        // Report an error whenever a missing person is received
        person.asFlow()
            .filter { it == null }
            .onEach {
                mutableErrorMessage.postValue(ErrorMessageWrapper(R.string.error_survey_person))
            }
            .handleErrors(R.string.error_unknown, mutableErrorMessage)
            .launchIn(viewModelScope)

        // Each flow is launched on its own in `viewModelScope`, so it stops when the view model is
        // cleared, and a failure in one does not stop the others.
        questionTitleFlow()
            .onEach { mutableQuestionTitleHtml.postValue(it) }
            .handleErrors(R.string.error_survey_question, mutableErrorMessage)
            .launchIn(viewModelScope)

        optionTextFlow()
            .onEach { mutableOptionTextHtml.postValue(it) }
            .handleErrors(R.string.error_survey_option_text, mutableErrorMessage)
            .launchIn(viewModelScope)

        startingAnswerFlow()
            .onEach { mutableResult.postValue(it) }
            .handleErrors(R.string.error_survey_result, mutableErrorMessage)
            .launchIn(viewModelScope)
    }

    private fun questionTitleFlow() = questionPersonFlow.flatMapLatest { (question, person) ->
        getTitleData(
            question.title,
            person,
            resources.getString(R.string.survey_injection_empty)
        )
    }

    /**
     * Only the first option's text is shown; `flatMapLatest` drops the previous rendering as soon
     * as a new question/person pair arrives.
     */
    private fun optionTextFlow() = questionPersonFlow.flatMapLatest { (question, person) ->
        getUnselectableOptionData(
            question.options[0].text,
            person,
            resources.getString(R.string.survey_injection_empty)
        )
    }

    /**
     * Unlike the question, the answer is not null-filtered, so a result is produced once any
     * answer value, even null, has been sent.
     */
    private fun startingAnswerFlow() = combine(
        question.asFlow().filterNotNull(),
        answer.asFlow()
    ) { question, answer -> Pair(question, answer) }.map { (question, answer) ->
        val nextId =
            question.nextQuestionIdWith(answer) ?: question.options.firstOrNull()?.nextQuestionId
        // The answer is built from the first option and the question type, not from the incoming
        // answer, and the result is always marked valid.
        QuestionResult(
            Answer.from(question.options.first(), question.type),
            question.questionId,
            nextId ?: "",
            QuestionResultValid()
        )
    }

}
