/*
 * Backs a survey question that is answered with a signature. The host sends the question, the
 * person and any saved answer into conflated channels, and sends tap, change and clear events into
 * other channels. init turns each channel into a flow, launches it in viewModelScope and posts
 * what it yields to LiveData. A saved base64 response is decoded into the starting bitmap, and
 * each new bitmap is encoded back into an answer. Result and signature are written by two flows,
 * so the latest emission wins.
 */
package com.galvanor.android.views.survey.questions.signature

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.base64Encoded
import com.galvanor.android.util.decodeBase64Bitmap
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.QuestionResultValid
import com.galvanor.android.views.survey.questions.QuestionBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class SignatureQuestionViewModel @Inject constructor(
    campaignRepository: CampaignRepository,
    val resources: Resources
) : QuestionBaseViewModel(campaignRepository) {

    private val mutableQuestionTitleHtml = MutableLiveData<String>()
    private val mutableResult = MutableLiveData<QuestionResult>()
    /**
     * Posted once per signature tap, carrying the person the signature is for.
     */
    private val signatureTapMutable = SingleLiveEvent<Person>()
    private val signatureMutable = MutableLiveData<Bitmap?>()
    private val clearSignaturePromptMutable = SingleLiveEvent<Unit>()
    private val errorWrapperMutable = SingleLiveEvent<ErrorMessageWrapper>()

    /**
     * Conflated channels keep only their latest value, and each asFlow subscriber receives that
     * value first, so inputs sent before init's flows collect are still seen.
     */
    val question = ConflatedBroadcastChannel<Question?>()
    val person = ConflatedBroadcastChannel<Person?>()
    val answer = ConflatedBroadcastChannel<Answer?>()
    /**
     * These buffered broadcast channels hand no earlier value to a subscriber, so a tap reaches
     * init's flows only if it is sent after they subscribe.
     */
    val signatureTapped = BroadcastChannel<Unit>(1)
    val signatureChanged = ConflatedBroadcastChannel<Bitmap?>()
    val clearSignatureTapped = BroadcastChannel<Unit>(1)

    val questionTitleHtml: LiveData<String> = mutableQuestionTitleHtml
    val result: LiveData<QuestionResult> = mutableResult
    val signatureTap: LiveData<Person> = signatureTapMutable
    val signature: LiveData<Bitmap?> = signatureMutable
    val clearSignaturePrompt: LiveData<Unit> = clearSignaturePromptMutable
    val errorWrapper: LiveData<ErrorMessageWrapper> = errorWrapperMutable

    /**
     * transformLatest cancels the title lookup for the previous question and person pair, so only
     * the newest pair's title is posted.
     */
    private fun questionTitle(questionFlow: Flow<Question>, personFlow: Flow<Person>): Flow<String> = questionFlow.combine(personFlow) { q, p -> Pair(q, p) }
        .transformLatest { (question, person) ->
            val defaultInjectionResultKey = resources.getString(R.string.survey_injection_empty)
            emitAll(getTitleData(question.title, person, defaultInjectionResultKey))
        }

    /**
     * combine emits only after both question and answer have a value, so no starting result
     * appears until something, even null, is sent on answer.
     */
    private fun startingResult(questionFlow: Flow<Question>): Flow<Pair<QuestionResult, Bitmap?>> = questionFlow.combine(answer.asFlow()) { q, a -> Pair(q, a) }
        .map { (question, a) ->
            val answer = a ?: Answer.from(question)
            // The next id comes from routing on the answer, then from the first option's next id,
            // then from "" on the line below; a question with no route and no options gives "".
            val nextQuestionId = question.nextQuestionIdWith(answer)
                    ?: question.options.firstOrNull()?.nextQuestionId
            val result = QuestionResult(answer, question.questionId, nextQuestionId ?: "", QuestionResultValid())
            // Only the first response is decoded as the signature image.
            if (answer.responses.isNotEmpty()) {
                try {
                    Pair(result, answer.responses[0].value.decodeBase64Bitmap())
                } catch (e: IllegalArgumentException) {
                    CrashReporter.logException(e, "Bad base 64 encoded image in signature response: ${answer.responses[0].value}")
                    Pair(result, null)
                }
            } else {
                Pair(result, null)
            }
        }

    /**
     * Each tap emits the latest person once; a newer tap cancels one still waiting for a person.
     */
    private fun signatureTappedFlow(signatureTapped: Flow<Unit>, personFlow: Flow<Person>): Flow<Person> = signatureTapped.transformLatest {
        emitAll(personFlow.take(1))
    }

    /**
     * Each bitmap is paired with the current question; a newer bitmap cancels a pairing still
     * waiting for a question.
     */
    private fun updatedResult(signatureChanged: Flow<Bitmap?>, questionFlow: Flow<Question>): Flow<Pair<QuestionResult, Bitmap?>> = signatureChanged.transformLatest { unconsumedBitmap ->
        emitAll(questionFlow.take(1).map { Pair(it, unconsumedBitmap) })
    }.map { (question, bitmap) ->
        if (bitmap == null) {
            val nextQuestionId = question.options.firstOrNull()?.nextQuestionId
            val answer = Answer.from(question)
            Pair(QuestionResult(answer, question.questionId, nextQuestionId ?: "", QuestionResultValid()), null)
        } else {
            val encodedImage = bitmap.base64Encoded()
            // The encoded bitmap becomes the response of the first option, which the starting
            // result later decodes.
            val answer = Answer.from(question.options[0], question.type, encodedImage)
            // Unlike startingResult, there is no fallback to the first option's next id here; an
            // unrouted answer gives "".
            val autoAdvanceId = question.nextQuestionIdWith(answer)
            Pair(QuestionResult(answer, question.questionId, autoAdvanceId ?: "", QuestionResultValid()), bitmap)
        }
    }

    init {
        // Report a missing question
        question.asFlow()
            .filter { it == null }
            .onEach {
                CrashReporter.logMessage("Question null in multi choice prim view model.")
                errorWrapperMutable.postValue(ErrorMessageWrapper(R.string.error_survey_question))
            }
            .handleErrors(R.string.error_unknown, errorWrapperMutable)
            .launchIn(viewModelScope)

        // Report a missing person
        person.asFlow()
            .filter { it == null }
            .onEach {
                CrashReporter.logMessage("Person null in multi choice prim view model.")
                errorWrapperMutable.postValue(ErrorMessageWrapper(R.string.error_survey_person))
            }
            .handleErrors(R.string.error_unknown, errorWrapperMutable)
            .launchIn(viewModelScope)

        // The flows below see only non-null values, because nulls are reported by the two flows
        // above.
        val nonNullQuestion = question.asFlow().filterNotNull()
        val nonNullPerson = person.asFlow().filterNotNull()

        questionTitle(nonNullQuestion, nonNullPerson)
            .onEach { mutableQuestionTitleHtml.postValue(it) }
            .handleErrors(R.string.error_survey_question, errorWrapperMutable)
            .launchIn(viewModelScope)

        // This flow and updatedResult both post result and signature, so a later answer emission
        // can overwrite a drawn signature.
        startingResult(nonNullQuestion)
            .onEach {
                mutableResult.postValue(it.first)
                signatureMutable.postValue(it.second)
            }
            .handleErrors(R.string.error_survey_signature, errorWrapperMutable)
            .launchIn(viewModelScope)

        signatureTappedFlow(signatureTapped.asFlow(), nonNullPerson)
            .onEach { signatureTapMutable.postValue(it) }
            .handleErrors(R.string.error_survey_signature, errorWrapperMutable)
            .launchIn(viewModelScope)

        updatedResult(signatureChanged.asFlow(), nonNullQuestion)
            .onEach {
                mutableResult.postValue(it.first)
                signatureMutable.postValue(it.second)
            }
            .handleErrors(R.string.error_survey_signature, errorWrapperMutable)
            .launchIn(viewModelScope)

        // A clear tap only raises the prompt; the answer is reset only when a null bitmap arrives
        // on signatureChanged.
        clearSignatureTapped.asFlow()
            .onEach { clearSignaturePromptMutable.postValue(Unit) }
            .handleErrors(R.string.error_survey_signature, errorWrapperMutable)
            .launchIn(viewModelScope)
    }
}
