/*
 * Drives the disposition screen: it loads the disposition options for the selected effort, decides
 * whether picking an option opens the notes or warns that answers were collected, and creates an
 * interaction for the chosen people at the current location. The screen sends its input into the
 * conflated broadcast channels, and the results come back through LiveData, with one-shot events
 * sent through SingleLiveEvent. The flows share the mutable selectedDisposition: it is set when an
 * option is selected, it receives the notes on submit, and it is read when notes are shown and
 * when submitting. So an option has to be selected before notes are shown or submitted.
 */
package com.galvanor.android.views.survey.disposition

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Person
import com.galvanor.android.repositories.DispositionRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import com.galvanor.android.views.survey.disposition.DispositionAdapter.DispositionOption
import javax.inject.Inject
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

class DispositionViewModel @Inject constructor(
        val effortRepository: EffortRepository,
        val dispositionRepository: DispositionRepository,
        val interactionRepository: InteractionRepository
) : BaseViewModel() {
    companion object {
        /**
         * A list with at most this many people is submitted as soon as notes arrive. With 10
         * people the notes submit at once, while with 11 a warning is posted and submitting waits
         * for forceSubmit.
         */
        const val minWarnPeopleCount = 10
    }

    /**
     * Stays null until the first option arrives on selectDispositionOption. Each selection
     * replaces it, and submitted notes are written into the option it holds.
     */
    var selectedDisposition: DispositionOption? = null
    private val optionsMutable = MutableLiveData<List<DispositionOption>>()
    private val showNotesMutable = SingleLiveEvent<DispositionOption>()
    private val warnDispositionManyPeopleMutable = SingleLiveEvent<Int>()
    private val submitSuccessMutable = MutableLiveData<Int>()
    private val warnAnswersCollectedMutable = SingleLiveEvent<Unit>()
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()

    /**
     * Conflated: only the latest value is kept, and every new asFlow() subscriber gets it at once.
     * The pipelines below depend on this when they resubscribe.
     */
    val people = BroadcastChannel<List<Person>>(Channel.CONFLATED)
    /**
     * Selections produce nothing until this channel has a value, because the selection flow is
     * only collected inside flatMapLatest over it.
     */
    val answersCollected = BroadcastChannel<Boolean>(Channel.CONFLATED)
    val selectDispositionOption = BroadcastChannel<DispositionOption>(Channel.CONFLATED)
    val forceShowNotes = BroadcastChannel<Unit>(Channel.CONFLATED)
    val submitNotes = BroadcastChannel<String>(Channel.CONFLATED)
    val forceSubmit = BroadcastChannel<Unit>(Channel.CONFLATED)
    val currentLocation = BroadcastChannel<Location?>(Channel.CONFLATED)

    val options: LiveData<List<DispositionOption>>
        get() = optionsMutable

    val showNotes: LiveData<DispositionOption>
        get() = showNotesMutable

    val warnDispositionManyPeople: LiveData<Int>
        get() = warnDispositionManyPeopleMutable

    val submitSuccess: LiveData<Int>
        get() = submitSuccessMutable

    val warnAnswersCollected: LiveData<Unit>
        get() = warnAnswersCollectedMutable

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = mutableErrorMessage

    init {
        // Only a single person has a last interaction to mark; any other list gives null.
        val peopleInteraction = people
                .asFlow()
                .flatMapLatest { peopleList ->
                    if (peopleList.size == 1) interactionRepository.interactionFor(peopleList.first()) else flowOf(null)
                }

        // Null efforts are dropped, and a new effort cancels the previous dispositions query.
        // combine emits only once both a dispositions list and an interaction-or-null exist, and
        // it emits again whenever either one changes.
        effortRepository
                .selectedEffort
                .filterNotNull()
                .flatMapLatest {
                    dispositionRepository.dispositionsFor(it)
                }
                .combine(peopleInteraction) { dispositions, interaction -> dispositions to interaction }
                // One option per disposition; the one of the person's last interaction carries
                // its notes and date.
                .transform { InteractionMapCollector(this).emit(it) }
                .onEach {
                    optionsMutable.postValue(it)
                }
                .handleErrors(R.string.error_fetch_dispositions, mutableErrorMessage)
                .launchIn(viewModelScope)

        // The assignment happens while the flow is collected, not when it is declared, so
        // selectedDisposition only changes once the answersCollected pipeline collects this flow.
        val currentDisposition = selectDispositionOption
                .asFlow()
                .map { dispositionOption ->
                    selectedDisposition = dispositionOption
                    dispositionOption
                }
        val showNotesForced = forceShowNotes.asFlow()

        // true shows the notes of the selected disposition, false warns that answers were collected
        answersCollected
                .asFlow()
                .flatMapLatest { collected ->
                    flowOf(
                            currentDisposition.map { !collected },
                            showNotesForced.map { true }
                    ).flattenMerge()
                }
                .onEach { showNotes ->
                    if (showNotes) {
                        // A forced show posts whatever option was selected last, which is null if
                        // none has been chosen yet.
                        showNotesMutable.postValue(selectedDisposition)
                    } else {
                        warnAnswersCollectedMutable.postValue(Unit)
                    }
                }
                .handleErrors(R.string.error_disposition_selection, mutableErrorMessage)
                .launchIn(viewModelScope)

        // The notes are stored in the selected option before the note passes on, because submit
        // reads them from the option rather than from this value. If nothing is selected, the note
        // is still passed on.
        val submittedNotes = submitNotes
                .asFlow()
                .map { note ->
                    selectedDisposition?.apply {
                        notes = note
                    }
                    note
                }
        val submitForced = forceSubmit.asFlow()

        // Few people are submitted once notes are entered, many people only after a forced submit
        flowOf(
                people.asFlow()
                        .filter {
                            // The people list is conflated, so each new list restarts these
                            // branches, and only the branch that matches its size waits for a
                            // trigger. For example, 4 people take this branch and submit on notes,
                            // while 25 people take the other branch and submit only on
                            // forceSubmit.
                            it.count() <= minWarnPeopleCount
                        }
                        .flatMapLatest { peopleList ->
                            submittedNotes.map { peopleList }
                        },
                people.asFlow()
                        .filter {
                            it.count() > minWarnPeopleCount
                        }
                        .flatMapLatest { peopleList ->
                            submitForced.map { peopleList }
                        }
        )
                .flattenMerge()
                .map { peopleList ->
                    peopleList to currentLocation.asFlow().first()
                }
                .onEach { (peopleList, location) ->
                    submit(peopleList, selectedDisposition!!, location)
                    // first() suspends until a location has been sent, and because the channel is
                    // conflated it returns the latest one, which may be null. The posted value is
                    // the number of people submitted, for example 3.
                    submitSuccessMutable.postValue(peopleList.size)
                }
                .handleErrors(R.string.multiple_dispositions_warning, mutableErrorMessage)
                .launchIn(viewModelScope)

        // For large lists, notes trigger this warning carrying the count instead of a submit. For
        // example, with 25 people, notes post 25 here, and the screen must then send forceSubmit
        // to reach the submit above.
        people.asFlow()
                .filter {
                    it.count() > minWarnPeopleCount
                }
                .flatMapLatest { peopleList ->
                    submittedNotes.map { peopleList }
                }
                .onEach {
                    warnDispositionManyPeopleMutable.postValue(it.size)
                }
                .handleErrors(R.string.multiple_dispositions_warning, mutableErrorMessage)
                .launchIn(viewModelScope)
    }

    /**
     * Creates the interaction from the option's disposition and notes. A failure thrown here
     * leaves submitSuccess unposted and reaches the submit pipeline's handleErrors.
     */
    private suspend fun submit(people: List<Person>, dispositionOption: DispositionOption, currentLocation: Location?) {
        interactionRepository.create(
                dispositionOption.disposition,
                people,
                currentLocation,
                dispositionOption.notes
        )
    }
}
