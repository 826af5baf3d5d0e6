/*
 * Turns an address or sub-address id and the currently selected effort into a screen title, a list
 * of person rows, a tap result and a selection event, all exposed as LiveData. The view pushes
 * ids, taps and selections into conflated broadcast channels. The init block wires each channel
 * through repository flows and posts the results from viewModelScope. The address and sub-address
 * chains are merged into one shared flow that replays its latest value, so the title, the rows and
 * the tap handling all read the most recent selection. Each chain hands its own string resource
 * and the errorMessage event to handleErrors.
 */
package com.galvanor.android.views.list.detailDisposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Person
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.repositories.AddressRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.PersonRepository
import com.galvanor.android.repositories.SubAddressRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.detailedDescription
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.LocationRow
import com.galvanor.android.views.LocationRowDisplayable
import com.galvanor.android.views.list.BaseListViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class ListDetailDispositionViewModel @Inject constructor(
    private val subAddressRepository: SubAddressRepository,
    private val addressRepository: AddressRepository,
    private val effortRepository: EffortRepository,
    interactionRepository: InteractionRepository,
    personRepository: PersonRepository
) : BaseListViewModel(interactionRepository) {
    private val itemsMutable = MutableLiveData<List<LocationRow>>()
    val items: LiveData<List<LocationRow>> = itemsMutable
    private val titleMutable = MutableLiveData<String>()
    val title: LiveData<String> = titleMutable
    private val itemSelectedMutable = SingleLiveEvent<LocationRowDisplayable>()
    /**
     * A conflated channel keeps only the newest id, and distinctUntilChanged downstream ignores a
     * repeat of the same id.
     */
    val addressIdChannel = ConflatedBroadcastChannel<String>()
    val subAddressIdChannel = ConflatedBroadcastChannel<String>()
    /**
     * Each send starts a one-shot lookup of the unvisited people at the current selection.
     */
    val dispositionHouseholdTapChannel = ConflatedBroadcastChannel<Unit>()
    val itemSelectedChannel = ConflatedBroadcastChannel<LocationRowDisplayable>()
    val itemSelected: LiveData<LocationRowDisplayable> = itemSelectedMutable
    private val dispositionPeopleMutable =
        SingleLiveEvent<Pair<String, List<Person>>>()
    val dispositionPeople: LiveData<Pair<String, List<Person>>> = dispositionPeopleMutable
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()
    val errorMessage: LiveData<ErrorMessageWrapper> =
        mutableErrorMessage

    init {
        val effort = effortRepository.selectedEffort.filterNotNull()
            .handleErrors(R.string.effort_fetch_error_msg, mutableErrorMessage)
        // Sharing eagerly with a replay of one means the effort is collected from the repository
        // once. Both combine calls below then get the latest effort at once.
        val effortFlow = effort.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // Combine emits again when either the id or the effort changes, so switching effort
        // re-queries the same address.
        val titleAddressAndEffort = combine(
            addressIdChannel.asFlow().distinctUntilChanged(),
            effortFlow) {
            addressId, effort -> (addressId to effort)
        }
        val titleSubAddressAndEffort = combine(
            subAddressIdChannel.asFlow().distinctUntilChanged(),
            effortFlow) {
            subAddressId, effort -> (subAddressId to effort)
        }

        // Title, people and effort of whichever address or sub-address was selected last
        val titlePeopleAndEffort = flowOf(
            titleAddressAndEffort.transformLatest { (addressId, effort) ->
                emitAll(addressRepository.addressWith(addressId, effort.id).map { address ->
                    address to effort
                })
            }.map { (address, effort) ->
                address?.run { Triple(addressName, people ?: listOf(), effort) }
            },
            titleSubAddressAndEffort.transformLatest { (subAddressId, effort) ->
                emitAll(subAddressRepository.subAddressWith(subAddressId, effort.id).map { subAddress ->
                    subAddress to effort
                })
            }.map { (subAddress, effort) ->
                subAddress?.run { Triple(name, people, effort) }
            }
        ).flattenMerge().handleErrors(R.string.effort_fetch_error_msg, mutableErrorMessage)
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // A null triple appears when the repository yields no address or sub-address. The filter
        // keeps the last title in place instead.
        titlePeopleAndEffort.filterNotNull().onEach { (title, _, _) ->
            titleMutable.postValue(title)
        }.launchIn(viewModelScope)

        // Rows are only rebuilt when a displayed field of some person changed
        titlePeopleAndEffort.filterNotNull().distinctUntilChanged { old, new ->
            val (_, oldPeople, _) = old
            val (_, newPeople, _) = new
            // People are compared position by position, so a size change or a reordering of the
            // same people still rebuilds the rows. For example, [A, B] followed by [B, A] counts
            // as a change.
            oldPeople.size == newPeople.size && oldPeople.indices.all {
                oldPeople[it].status == newPeople[it].status &&
                        oldPeople[it].fullName == newPeople[it].fullName &&
                        oldPeople[it].address == newPeople[it].address &&
                        oldPeople[it].detailedDescription() == newPeople[it].detailedDescription()
            }
        }.map { (_, people, effort) ->
            (if (effort.type != EffortType.HOTSPOT)
                people.filter {
                    // For any effort type other than HOTSPOT, visited people get no row. With
                    // three people, one of them VISITED, this gives two rows, or three for a
                    // hotspot effort.
                    it.status != PersonStatus.VISITED
                } else people)
                .map {
                    LocationRow(it, effort)
                }
        }.onEach { items: List<LocationRow> ->
            itemsMutable.postValue(items)
        }.handleErrors(R.string.error_listdetaildisposition_effortchannel, mutableErrorMessage)
            .launchIn(viewModelScope)

        dispositionHouseholdTapChannel.asFlow().transformLatest {
            // take(1) reads only the replayed latest selection. If nothing has been selected yet,
            // it waits for the first one. A second tap cancels a lookup that is still pending.
            emitAll(titlePeopleAndEffort.take(1))
        }.filterNotNull().transformLatest { (title, people, effort) ->
            emitAll(personRepository.justUnvisitedPeopleWith(people.map { it.guid }, effort).take(1).map {
                title to it
            })
        }.onEach { (title, people) ->
            dispositionPeopleMutable.postValue(
                title to people)
        }.handleErrors(R.string.error_listdetaildisposition_tap, mutableErrorMessage)
            .launchIn(viewModelScope)

        // Each selected row is forwarded once to the single-use itemSelected event.
        itemSelectedChannel.asFlow().onEach { address: LocationRowDisplayable ->
            itemSelectedMutable.postValue(address)
        }.handleErrors(R.string.error_listdetaildisposition_select, mutableErrorMessage)
            .launchIn(viewModelScope)
    }
}
