/*
 * Drives a survey screen: the view sends taps, answers, location and person edits into broadcast
 * channels, and the ViewModel answers with one-shot LiveData events. The selected effort is shared
 * and switched to its survey. A person loaded by id, or edited later, is broadcast through
 * updatedPerson, which feeds the title, the first question, the disposition and person info
 * screens, and submission. Answers and the navigation stack live in questionResults, are saved
 * into the SavedStateHandle after each result and are restored at startup. Submission can stop at
 * up to two one-time prompts before it creates the interaction and dismisses.
 */
package com.galvanor.android.views.survey

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.di.AssistedSavedStateViewModelFactory
import com.galvanor.android.models.Effort
import com.galvanor.android.models.InteractionApiResponse
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.models.QuestionOption
import com.galvanor.android.models.Survey
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.PersonRepository
import com.galvanor.android.repositories.SurveyRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.QuestionResults
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take

/**
 * Repositories come from dependency injection and savedStateHandle is passed through Factory;
 * every pipeline is wired in init and collected in viewModelScope, so it runs until the ViewModel
 * is cleared.
 */
class SurveyViewModel @AssistedInject constructor(
    val effortRepository: EffortRepository,
    val surveyRepository: SurveyRepository,
    val personRepository: PersonRepository,
    val interactionRepository: InteractionRepository,
    @Assisted val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Shared answer and navigation state: the result pipeline writes to it with put, the next and
     * previous handlers move its stack, and the cancel, disposition and submit paths read
     * emptyAnswers from it.
     */
    var questionResults = QuestionResults()
    /**
     * Each flag is set once inside submitPartialReason and is never reset in this class, so each
     * warning can appear only once per ViewModel.
     */
    var promptedAboutMissingFields = false
    var promptedAboutEmptyFields = false

    private val titleMutable = MutableLiveData<String>()
    private val questionCountsMutable = MutableLiveData<Pair<Int, Int>>()
    /**
     * Public as well as exposed through question, so the posted transition can be reached from
     * outside without the LiveData wrapper.
     */
    val questionMutable = SingleLiveEvent<QuestionTransition>()
    private val nextHiddenMutable = SingleLiveEvent<Boolean>()
    private val nextDisabledToastMutable = SingleLiveEvent<Int>()
    private val isFirstQuestionMutable = SingleLiveEvent<Boolean>()
    private val submissionErrorMutable = SingleLiveEvent<SubmitPartialReason>()
    private val discardChangesMutable = SingleLiveEvent<Unit>()
    private val dismissMutable = SingleLiveEvent<Unit>()
    private val personInfoMutable = SingleLiveEvent<Person>()
    private val dispositionMutable = SingleLiveEvent<Pair<Person, Boolean>>()
    private val errorMessageMutable = SingleLiveEvent<ErrorMessageWrapper>()

    val title: LiveData<String> get() = titleMutable
    val questionCounts: LiveData<Pair<Int, Int>> get() = questionCountsMutable
    val question: LiveData<QuestionTransition> get() = questionMutable
    val nextHidden: LiveData<Boolean> get() = nextHiddenMutable
    val nextDisabledToast: LiveData<Int> get() = nextDisabledToastMutable
    val isFirstQuestion: LiveData<Boolean> get() = isFirstQuestionMutable
    val submissionError: LiveData<SubmitPartialReason> get() = submissionErrorMutable
    val discardChanges: LiveData<Unit> get() = discardChangesMutable
    val dismiss: LiveData<Unit> get() = dismissMutable
    val personInfo: LiveData<Person> get() = personInfoMutable
    val disposition: LiveData<Pair<Person, Boolean>> get() = dispositionMutable
    val errorMessage: LiveData<ErrorMessageWrapper> get() = errorMessageMutable

    /**
     * Inputs from the view. Conflated channels keep only the latest element, and several handlers
     * read .value, which throws on a conflated channel that has never received an element.
     * personInfoTapChannel instead buffers one element.
     */
    val nextTapChannel = ConflatedBroadcastChannel<Unit>()
    val previousTapChannel = ConflatedBroadcastChannel<Unit>()
    val resultChannel = ConflatedBroadcastChannel<QuestionResult>()
    val submitTapChannel = ConflatedBroadcastChannel<Unit>()
    val forceSubmitChannel = ConflatedBroadcastChannel<Unit>()
    val cancelTapChannel = ConflatedBroadcastChannel<Unit>()
    val forceDismissChannel = ConflatedBroadcastChannel<Unit>()
    val currentLocationChannel = ConflatedBroadcastChannel<Location?>()
    val personInfoTapChannel = BroadcastChannel<Unit>(1)
    val personInfoCompleteFieldsChannel = ConflatedBroadcastChannel<Unit>()
    val personChangedChannel = ConflatedBroadcastChannel<Person>()
    val dispositionTapChannel = ConflatedBroadcastChannel<Unit>()
    val personIdChannel = ConflatedBroadcastChannel<String?>()

    // latest version of the surveyed person, including edits
    val updatedPerson = ConflatedBroadcastChannel<Person>()

    /**
     * Both are started eagerly with a replay of one, so a later take(1) inside a tap handler gets
     * the latest effort or survey at once instead of waiting for a new emission.
     */
    val effortSharedStream: SharedFlow<Effort?>
    val surveySharedStream: SharedFlow<Survey?>

    init {
        // share the selected effort
        effortSharedStream = effortRepository.selectedEffort
            .distinctUntilChanged { old, new -> old?.id == new?.id }
            .handleErrors(R.string.error_effort_fetch, errorMessageMutable)
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // flatMapLatest cancels the survey query for the previous effort as soon as a different
        // effort arrives.
        surveySharedStream = effortSharedStream
            .flatMapLatest { effort -> SurveysForEffort(effort, this@SurveyViewModel) }
            .distinctUntilChanged(SurveyIdEquality)
            .handleErrors(R.string.error_survey_fetch, errorMessageMutable)
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // Restores what the result pipeline saved under the same two keys. The stack is put back
        // before the individual results.
        if (questionResults.isEmpty) {
            // initial load of state
            val results = savedStateHandle.get<List<QuestionResult>>("questionResultValues")
            val stack = savedStateHandle.get<List<String>>("questionResultStack")
            stack?.let { questionResults.putStack(it) }
            results?.forEach { questionResults.put(it) }
        }

        // use personIdChannel to load up a person, then broadcast it as the updated person
        personIdChannel.asFlow()
            .take(1)
            .distinctUntilChanged()
            .combine(effortSharedStream.filterNotNull().take(1)) { personId, effort -> personId to effort }
            .flatMapLatest { PeopleForEffortPair(it, this@SurveyViewModel).filterNotNull() }
            .take(1)
            .onEach {
                // combine waits for both the first person id and the first non-null effort, and
                // the final take(1) ends the pipeline after one person. Later ids or effort
                // changes never reload the person, and a failure sets the title to an empty
                // string.
                updatedPerson.send(it)
            }
            .handleErrors(
                R.string.error_survey_person_fetch,
                errorMessageMutable
            ) { titleMutable.postValue("") }
            .launchIn(viewModelScope)

        // rebroadcast person edits as the updated person
        personChangedChannel.asFlow()
            .onEach {
                // Edits replace the held person, so title, disposition, person info and submit see
                // them. surveyInput, however, only ever reads the first snapshot.
                updatedPerson.send(it)
            }
            .launchIn(viewModelScope)

        // every time updated person is broadcast, post it to the title text
        updatedPerson.asFlow()
            .onEach {
                // A blank name is posted as null rather than as the empty string.
                if (it.fullName.isEmpty()) {
                    titleMutable.postValue(null)
                } else {
                    titleMutable.postValue(it.fullName)
                }
            }
            .handleErrors(R.string.error_survey_person, errorMessageMutable)
            .launchIn(viewModelScope)

        // load up the last interaction for the first updated person
        updatedPerson.asFlow()
            .take(1)
            .flatMapLatest { person -> interactionRepository.lastInteraction(person) }
            .onEach { }
            .handleErrors(R.string.error_fetch_last_interaction, errorMessageMutable)
            .launchIn(viewModelScope)

        // Built from the first person snapshot and the survey's first question once that person's
        // last interaction has loaded, and rebuilt whenever the survey emits.
        val surveyInput = surveySharedStream
            .flatMapLatest { survey ->
                updatedPerson.asFlow().take(1).flatMapLatest { person ->
                    interactionRepository.lastInteraction(person).take(1).map { interaction ->
                        CombinedSurveyInput(interaction, survey!!.questionBy(survey.firstQuestionId)!!, person)
                    }
                }
            }

        // surveyInput rebuilds the first question for each survey emission, using the first person
        // snapshot and the first interaction result. It looks up a saved answer, so a restored
        // session shows the answer already given.
        surveyInput
            .map { input ->
                val questionInput = QuestionInput(
                    input.question,
                    questionResults.getAnswer(input.question),
                    input.person
                )
                questionMutable.postValue(QuestionTransition.Next(questionInput))
                questionInput
            }
            .handleErrors(R.string.error_survey_submission, errorMessageMutable)
            .combine(surveySharedStream) { input, survey -> input to survey }
            .onEach {
                // Counts are posted here only while no result is recorded; after that the next and
                // previous handlers keep them current. Example: a first question at index 0 of
                // five gives 1 to 5.
                it.second?.run {
                    if (questionResults.isEmpty) {
                        updateQuestionCounts(it.first, this)
                    }
                }
            }
            .handleErrors(R.string.error_update_question_counts, errorMessageMutable)
            .launchIn(viewModelScope)

        // show the disposition for the current person when the disposition button is tapped
        dispositionTapChannel.asFlow()
            .onEach {
                // Pairs the latest person with true when questionResults reports answers present.
                // Requires updatedPerson to have a value, as its .value throws otherwise.
                dispositionMutable.postValue(
                    updatedPerson.value to !questionResults.emptyAnswers
                )
            }
            .handleErrors(R.string.error_disposition_loading, errorMessageMutable)
            .launchIn(viewModelScope)

        // show a copy of the current person when the person info is tapped
        personInfoTapChannel.asFlow()
            .onEach {
                // Hands the view a copy rather than the held instance; changes come back through
                // personChangedChannel.
                personInfoMutable.postValue(updatedPerson.value.copy())
            }
            .handleErrors(R.string.error_person_info_loading, errorMessageMutable)
            .launchIn(viewModelScope)

        // move to next question when the user taps the next button
        nextTapChannel.asFlow()
            .flatMapLatest { surveySharedStream.take(1) }
            .onEach { survey ->
                val person = updatedPerson.value
                // Nothing happens without a current node. An invalid answer posts its message id
                // as a toast. Otherwise the move only happens when the survey is present and
                // nextQuestionId resolves to a question in it.
                questionResults.currentNode?.let {
                    it.validity.also { result ->
                        if (result is QuestionResultInvalid) {
                            nextDisabledToastMutable.postValue(result.message)
                        } else if (survey != null) {
                            survey.questionBy(it.nextQuestionId)?.let { nextQuestion ->
                                questionResults.navigateNext()
                                val input = QuestionInput(
                                    nextQuestion,
                                    questionResults.getAnswer(nextQuestion),
                                    person
                                )
                                questionMutable.postValue(
                                    QuestionTransition.Next(input)
                                )
                                updateQuestionCounts(input, survey)
                            }
                        }
                    }
                }
            }
            .handleErrors(R.string.error_survey_next_question, errorMessageMutable)
            .launchIn(viewModelScope)

        previousTapChannel.asFlow()
            .flatMapLatest { surveySharedStream.take(1) }
            .onEach { survey ->
                val person = updatedPerson.value
                // The stack moves back before the survey check. If the survey is null or the new
                // current node has no question, the stack still moves but no transition is posted.
                questionResults.navigatePrevious()
                val result: QuestionResult? = questionResults.currentNode
                if (survey != null) {
                    survey.questionBy(result?.questionId ?: return@onEach)?.let { previousQuestion ->
                        val input = QuestionInput(
                            previousQuestion,
                            questionResults.getAnswer(previousQuestion),
                            person
                        )
                        questionMutable.postValue(
                            QuestionTransition.Previous(input)
                        )
                        updateQuestionCounts(input, survey)
                    }
                }
            }
            .handleErrors(R.string.error_survey_previous_question, errorMessageMutable)
            .launchIn(viewModelScope)

        // Because of combine, nothing is handled until a survey has emitted, and each new survey
        // emission re-applies the last result.
        resultChannel.asFlow()
            .combine(surveySharedStream) { result, survey -> result to survey }
            .onEach { pair ->
                questionResults.currentNode

                questionResults.put(pair.first)
                // nextHidden becomes true when this answer leads to the end marker.
                // isFirstQuestion is false whenever the survey is null.
                nextHiddenMutable.postValue(pair.first.nextQuestionId == QuestionOption.endQuestionId)
                isFirstQuestionMutable.postValue(pair.first.questionId == pair.second?.firstQuestionId)

                // Saved after every result so the restore block in init can rebuild both answers
                // and stack.
                savedStateHandle.set("questionResultValues", questionResults.values)
                savedStateHandle.set("questionResultStack", questionResults.stack.toList())
            }
            .handleErrors(R.string.error_survey_question_result, errorMessageMutable)
            .launchIn(viewModelScope)

        // Each submit tap resolves to one reason. Only NONE creates the interaction; any other
        // reason is shown to the user, and the next tap skips that prompt.
        submitPartialReason()
            .onEach {
                if (it == SubmitPartialReason.NONE) {
                    // submit suspends until the repository call returns. If it throws, the
                    // exception leaves onEach before dismiss is posted and reaches handleErrors.
                    submit(updatedPerson.value, currentLocationChannel.value)
                    dismissMutable.postValue(Unit)
                } else {
                    submissionErrorMutable.postValue(it)
                }
            }.handleErrors(R.string.error_survey_submission, errorMessageMutable)
            .launchIn(viewModelScope)

        // Skips both prompts and submits whatever has been answered, with the latest location, or
        // null when the location channel holds null.
        forceSubmitChannel.asFlow()
            .onEach {
                submit(updatedPerson.value, currentLocationChannel.value)
                dismissMutable.postValue(Unit)
            }.handleErrors(R.string.error_survey_submission, errorMessageMutable)
            .launchIn(viewModelScope)

        // dismiss right away when nothing was answered, otherwise ask to discard changes
        cancelTapChannel.asFlow()
            .map { questionResults.emptyAnswers }
            .onEach {
                if (it) {
                    dismissMutable.postValue(Unit)
                } else {
                    discardChangesMutable.postValue(Unit)
                }
            }
            .handleErrors(R.string.error_survey_cancel, errorMessageMutable)
            .launchIn(viewModelScope)

        // Dismisses without the emptyAnswers check that the cancel path applies.
        forceDismissChannel.asFlow()
            .onEach {
                dismissMutable.postValue(Unit)
            }
            .handleErrors(R.string.error_survey_dismiss, errorMessageMutable)
            .launchIn(viewModelScope)
    }

    /**
     * Carries one snapshot from surveyInput: the last interaction result, the survey's first
     * question and the person.
     */
    private data class CombinedSurveyInput(
        val interaction: ApiResult<InteractionApiResponse>?,
        val question: Question,
        val person: Person
    )

    /**
     * Missing fields means the person's full name is empty, and that check runs first. With both
     * problems present, the first tap returns INCOMPLETE_PERSON, the second EMPTY_PERSON and the
     * third NONE.
     */
    private fun submitPartialReason(): Flow<SubmitPartialReason> {
        /**
         * The latest person is read on each tap, and the prompt flags change inside map, so the
         * result depends on earlier taps. Example: with a name filled in and at least one answer,
         * the first tap already yields NONE.
         */
        return submitTapChannel.asFlow()
            .flatMapLatest { updatedPerson.asFlow().take(1) }
            .flatMapLatest { person -> flowOf(person.fullName.isEmpty()) }
            .map { missingFields ->
                when {
                    missingFields && !promptedAboutMissingFields -> {
                        promptedAboutMissingFields = true
                        SubmitPartialReason.INCOMPLETE_PERSON
                    }
                    questionResults.emptyAnswers && !promptedAboutEmptyFields -> {
                        promptedAboutEmptyFields = true
                        SubmitPartialReason.EMPTY_PERSON
                    }
                    else -> SubmitPartialReason.NONE
                }
            }
    }

    /**
     * Sends the collected answers, the person and the optional location to the repository.
     */
    private suspend fun submit(person: Person, currentLocation: Location?) {
        interactionRepository.create(questionResults.answers, person, currentLocation)
    }

    /**
     * The position comes from list equality on the survey's questions. A question at index 2 of 7
     * posts 3 to 7; a question not found gives index -1, so it posts 0 to 7.
     */
    private fun updateQuestionCounts(question: QuestionInput, survey: Survey) {
        val indexOfQuestion = survey.questions.indexOf(question.question)
        questionCountsMutable.postValue(indexOfQuestion + 1 to survey.questions.size)
    }

    /**
     * Lets dependency injection supply the repositories while the caller passes only the
     * SavedStateHandle when creating the ViewModel.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<SurveyViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): SurveyViewModel
    }
}
