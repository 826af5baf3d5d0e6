/*
 * Holds the state of a screen that edits one person's survey fields. The selected effort supplies
 * the field metadata, which is combined with the person sent on personChannel to build the header
 * and field rows posted to personFields. The UI sends save, cancel, partial-submit, force-dismiss
 * and per-field edits through conflated broadcast channels, and each channel drives its own flow
 * launched in viewModelScope. All of these flows share one mutable map, editedFields, which is
 * restored from the SavedStateHandle or seeded from the first person emitted.
 */
package com.galvanor.android.views.survey.personinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.di.AssistedSavedStateViewModelFactory
import com.galvanor.android.models.Person
import com.galvanor.android.models.PersonField
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.PersonRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCEventParameters
import com.galvanor.android.views.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class PersonInfoViewModel @AssistedInject constructor(
    val effortRepository: EffortRepository,
    val personRepository: PersonRepository,
    @Assisted val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    sealed class PersonFieldRow {
        data class Header(val titleResId: Int) : PersonFieldRow()
        data class Field(val data: FieldViewHolder.Input) : PersonFieldRow()
    }

    /**
     * Key under which editedFields is written to and read back from the SavedStateHandle.
     */
    val editedFieldsTag = "editedFields"

    private val personFieldsMutable = MutableLiveData<List<PersonFieldRow>>()
    val personFields: LiveData<List<PersonFieldRow>> = personFieldsMutable

    private val promptRequiredEmptyMutable = SingleLiveEvent<Unit>()
    val promptRequiredEmpty: LiveData<Unit> = promptRequiredEmptyMutable

    private val promptDiscardChangesMutable = SingleLiveEvent<Unit>()
    val promptDiscardChanges: LiveData<Unit> = promptDiscardChangesMutable

    private val dismissMutable = SingleLiveEvent<Unit>()
    val dismiss: LiveData<Unit> = dismissMutable

    private val personChangedMutable = MutableLiveData<Map<String, String>>()
    val personChanged: LiveData<Map<String, String>> = personChangedMutable

    private val errorMessageMutable = SingleLiveEvent<ErrorMessageWrapper>()
    val errorMessage: LiveData<ErrorMessageWrapper> = errorMessageMutable

    val personChannel = ConflatedBroadcastChannel<Person>()
    val saveTapChannel = ConflatedBroadcastChannel<Unit>()
    val cancelTapChannel = ConflatedBroadcastChannel<Unit>()
    val submitPartialTapChannel = ConflatedBroadcastChannel<Unit>()
    val forceDismissChannel = ConflatedBroadcastChannel<Unit>()

    /**
     * Each message pairs the edited row's input with the raw text typed. The text is trimmed when
     * the message is received.
     */
    val itemEditChannel = ConflatedBroadcastChannel<Pair<FieldViewHolder.Input, String>>()
    /**
     * Maps field name to its current value. Item edits write to it, and the row builder, save and
     * cancel read it. Save hands this same map instance to the person and to personChanged.
     */
    var editedFields = hashMapOf<String, String>()

    init {
        if (editedFields.isEmpty()) {
            // Restores edits saved before the process was recreated. If nothing was saved, the map
            // starts empty.
            editedFields = savedStateHandle[editedFieldsTag] ?: hashMapOf()
        }

        // Seeds editedFields only while it is empty, so restored or typed edits are not replaced
        // by the person's stored values. Seeding copies into a new HashMap, so later edits do not
        // write into person.fields.
        val personFlow: Flow<Person> = personChannel.asFlow().map {
            if (editedFields.isEmpty()) {
                editedFields = HashMap(it.fields)
            }
            it
        }
        effortRepository
            .selectedEffort
            .transformLatest {
                // A null effort throws here. The empty catch below then ends the row pipeline
                // without posting any rows.
                val effort = it ?: throw Exception("Effort returned null")
                emitAll(
                    personRepository
                        .personFieldsFor(effort)
                )
            }.combine(personFlow) { fields, person -> person to fields }
            .onEach {
                // Rows are rebuilt from scratch on each emission. Values are read from
                // editedFields rather than the person, so rows show the user's edits.
                val fields = mutableListOf<PersonFieldRow>()
                // If the field metadata is null, an empty list is posted.
                it.second?.let { personFields ->
                    appendSection(
                        fields,
                        editedFields,
                        personFields.personInfo,
                        R.string.survey_person_tab_title
                    )
                    appendSection(
                        fields,
                        editedFields,
                        personFields.primaryAddress,
                        R.string.survey_primary_address_title
                    )
                    appendSection(
                        fields,
                        editedFields,
                        personFields.siteVisit,
                        R.string.survey_site_address_title
                    )
                    appendSection(
                        fields,
                        editedFields,
                        personFields.customFields,
                        R.string.survey_custom_fields_title
                    )
                    appendSection(
                        fields,
                        editedFields,
                        personFields.targetSmartFields,
                        R.string.targetsmart_fields
                    )
                }
                personFieldsMutable.postValue(fields)
            }.catch { }
            .launchIn(viewModelScope)

        // Each save tap restarts collection of the selected effort. Because of combine, a later
        // change in the effort or the person also re-runs the required-field check.
        saveTapChannel
            .asFlow()
            .transformLatest { emitAll(effortRepository.selectedEffort) }
            .combine(personFlow) { effort, person -> effort to person }
            .transformLatest {
                // When the user taps save we take the selected effort and the in memory version of person
                // and check if missing required fields are present.
                val person = it.second.copy()
                // The check runs on a copy that carries the edited values. The person that was
                // emitted keeps its own fields until it is saved.
                person.fields = editedFields
                // The check result is paired with the uncopied person, which saveAndDismissFlow
                // later updates. If the effort is null, the !! throws, and handleErrors receives
                // the failure.
                emitAll(
                    personRepository
                        .missingRequiredFields(
                            person,
                            it.first!!
                        ).map { missingResults -> missingResults to it.second }
                )
            }
            .onEach {
                // If the missing required fields check returned true we prompt the user to
                // either supply the missing data or discard a partial.
                if (it.first) {
                    // The UI can answer this prompt through submitPartialTapChannel, which saves
                    // without the required-field check.
                    promptRequiredEmptyMutable.postValue(Unit)
                } else {
                    // No required fields are missing, so save and dismiss.
                    saveAndDismissFlow(it.second)
                }
            }
            .let { it.handleErrors(R.string.error_save_person_info, errorMessageMutable) }
            .launchIn(viewModelScope)

        // Switching to personFlow gives the latest person at once, because the channel is
        // conflated. A later person emission also repeats this comparison.
        cancelTapChannel
            .asFlow()
            .transformLatest {
                // Take the person model and compare any edits to the original value.
                // If any changes exist prompt the user to discard them.
                emitAll(personFlow)
            }
            .onEach {
                // Unchanged edits dismiss the screen directly; any difference asks the user before
                // discarding.
                if (calculateDataChanged(it, editedFields)) {
                    promptDiscardChangesMutable.postValue(Unit)
                } else {
                    dismissMutable.postValue(Unit)
                }
            }
            .let { it.handleErrors(R.string.error_cancel_person_info, errorMessageMutable) }
            .launchIn(viewModelScope)

        forceDismissChannel
            .asFlow()
            .onEach {
                // Dismisses without comparing edits, for example after the user confirms
                // discarding them.
                dismissMutable.postValue(Unit)
            }
            .let {
                it.handleErrors(
                    R.string.error_force_dismiss_person_info, errorMessageMutable
                )
            }
            .launchIn(viewModelScope)

        submitPartialTapChannel
            .asFlow()
            .transformLatest {
                // Since we know the user has acknowledged missing information and wants to proceed
                // we grab the person off of the channel.
                emitAll(personFlow)
            }
            .onEach {
                // Saves even when required fields are empty, because the user has already accepted
                // the partial submit.
                saveAndDismissFlow(it)
            }
            .let { it.handleErrors(R.string.error_partialtap_person_info, errorMessageMutable) }
            .launchIn(viewModelScope)

        itemEditChannel
            .asFlow()
            .onEach {
                val item = it.first
                val value = it.second.trim()
                // Updates the row's input object so that a rebound view shows the trimmed value.
                item.value = value
                editedFields[item.fieldName] = value
                // Writes the whole map after every edit, so the restore in init sees all edits
                // made so far.
                savedStateHandle[editedFieldsTag] = editedFields
            }
            .let { it.handleErrors(R.string.error_itemedit_person_info, errorMessageMutable) }
            .launchIn(viewModelScope)
    }

    /**
     * Logs the save, writes the edits into the person, marks it modified, then posts the edits and
     * a dismiss event. Posting goes through postValue, so it can run off the main thread.
     */
    private fun saveAndDismissFlow(person: Person) {
        TCAnalytics.logEvent(
            TCAnalyticsEvent.PersonInfoSave,
            mapOf(
                TCEventParameters.PersonID to person.personId
            )
        )
        // Assigns the map reference itself. Later edits to editedFields are therefore visible
        // through person.fields.
        person.fields = editedFields
        person.isModified = true
        personChangedMutable.postValue(editedFields)
        dismissMutable.postValue(Unit)
    }

    /**
     * Only keys present in editedFields are compared, and a missing person value counts as empty.
     * For example, edits {city: "Oslo"} against empty person fields gives "Oslo" != "", so the
     * result is true. An empty edit map always gives false.
     */
    private fun calculateDataChanged(
        person: Person,
        editedFields: Map<String, String>
    ): Boolean {
        editedFields.forEach { editEntry ->
            if (editEntry.value != person.fields[editEntry.key].orEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * A section with no metadata adds nothing, not even its header. Otherwise one header row is
     * added, then one field row per metadata entry in list order.
     */
    private fun appendSection(
        rows: MutableList<PersonFieldRow>,
        personFields: Map<String, String?>,
        sectionMetadata: List<PersonField>,
        sectionTitleResId: Int
    ) {
        if (sectionMetadata.isNotEmpty()) {
            rows.add(
                PersonFieldRow.Header(
                    sectionTitleResId
                )
            )
            sectionMetadata
                .forEach { field ->
                    val personValue = personFields[field.fieldName].orEmpty()
                    // The fifth argument is true only when the field is required and its value is
                    // empty. For example, a required field with no entry in personFields gives
                    // isRequired true and "" empty, so the result is true.
                    val fieldInput =
                        FieldViewHolder.Input(
                            field.title,
                            field.fieldName,
                            personValue,
                            field.isRequired,
                            field.isRequired && personValue.isEmpty(),
                            editable = field.editable
                        )
                    rows.add(PersonFieldRow.Field(fieldInput))
                }
        }
    }

    /**
     * Dagger builds this factory and passes the SavedStateHandle in as the assisted argument,
     * while the repositories are injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PersonInfoViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PersonInfoViewModel
    }
}
