/*
 * Drives a detail list screen for either an address or a location. Ids sent into the two channels
 * are each paired with the latest selected effort, and the matching record is loaded from its
 * repository. Each loaded record is posted as the parent and turned into rows. On efforts other
 * than HOTSPOT, entries with VISITED status are left out. The address and location pipelines write
 * to the same parent and items LiveData, so whichever posts last is shown. Items pushed into
 * itemSelectedChannel are relayed to itemSelected, and each stage passes its own error string
 * resource and mutableErrorMessage to handleErrors.
 */
package com.galvanor.android.views.list.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.repositories.AddressRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.LocationRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.LocationRow
import com.galvanor.android.views.LocationRowDisplayable
import com.galvanor.android.views.list.BaseListViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

/**
 * interactionRepository is only handed to BaseListViewModel; the other three repositories feed the
 * flows below.
 */
class ListDetailViewModel @Inject constructor(
    private val addressRepository: AddressRepository,
    private val locationRepository: LocationRepository,
    private val effortRepository: EffortRepository,
    interactionRepository: InteractionRepository
) : BaseListViewModel(interactionRepository) {
    /**
     * These are the private backing fields for the read-only LiveData properties further down.
     */
    private val itemsMutable = MutableLiveData<List<LocationRow>>()
    private val parentMutable = MutableLiveData<LocationRowDisplayable>()
    private val itemSelectedMutable = SingleLiveEvent<LocationRowDisplayable>()
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()

    /**
     * These channels are conflated, so only the newest value is kept. A collector that starts
     * later still receives that value.
     */
    val addressIdChannel = ConflatedBroadcastChannel<String>()
    val locationIdChannel = ConflatedBroadcastChannel<String>()
    val itemSelectedChannel = ConflatedBroadcastChannel<LocationRowDisplayable>()

    // listen for effort changes
    private val effortFlow = effortRepository.selectedEffort
            .filterNotNull().handleErrors(
        R.string.effort_fetch_error_msg,
        mutableErrorMessage
    )
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )


    /**
     * combine emits nothing until both an address id and an effort have arrived. After that, a
     * change to either value makes transformLatest cancel the running addressWith collection and
     * start a new one. For example, with id "A" already set, a new effort restarts
     * addressWith("A", newEffort.id). shareIn with Eagerly and replay 1 lets the two init
     * collectors share one upstream and get the last pair.
     */
    private val addressFlow = addressIdChannel.asFlow()
            .combine(effortFlow) { addressId, effort -> addressId to effort }
            .transformLatest { (addressId, effort) ->
                emitAll(
                    addressRepository.addressWith(addressId, effort.id)
                        .map { address -> address to effort }
                )
            }
        .handleErrors(R.string.error_listdetail_address, mutableErrorMessage
    )
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * Works the same way as addressFlow, but for location ids. A new id or effort restarts
     * locationWith.
     */
    private val locationFlow = locationIdChannel.asFlow()
            .combine(effortFlow) { locationId, effort -> locationId to effort }
            .transformLatest { (locationId, effort) ->
                emitAll(locationRepository.locationWith(locationId, effort.id)
                    .map { location -> location to effort }
                )
            }
        .handleErrors(R.string.error_listdetail_location, mutableErrorMessage
    )
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * The parent and items LiveData are fed by both the address and location pipelines.
     */
    val items: LiveData<List<LocationRow>>
        get() = itemsMutable
    val parent: LiveData<LocationRowDisplayable>
        get() = parentMutable

    val itemSelected: LiveData<LocationRowDisplayable>
        get() = itemSelectedMutable

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = mutableErrorMessage

    // publish parent, rows and selection from the shared flows
    init {
            // A null address is skipped here, so the previous parent stays visible. postValue lets
            // this run off the main thread.
            addressFlow
                .onEach { (address, _) ->
                    address?.let { parentMutable.postValue(it) }
                }.handleErrors(R.string.error_listdetail_address, mutableErrorMessage
        ).launchIn(viewModelScope)

            locationFlow
                .onEach { (location, _) ->
                    location?.let { parentMutable.postValue(it) }
                }.handleErrors(R.string.error_listdetail_location, mutableErrorMessage
        ).launchIn(viewModelScope)


            // A null address clears the list by posting an empty row list. Otherwise, people rows
            // come first, followed by sub-address rows.
            addressFlow
                .map { (address, effort) ->
                    if (address == null) listOf<LocationRow>()
                    else {
                        // A null people list becomes empty. For example, take three people with
                        // one VISITED. A non-HOTSPOT effort gives two rows, and a HOTSPOT effort
                        // gives all three.
                        val people =
                            if (effort.type != EffortType.HOTSPOT) address.people?.filter { p -> p.status != PersonStatus.VISITED }
                                ?: listOf()
                            else address.people
                                ?: listOf()
                        // Sub-addresses are filtered on the same PersonStatus.VISITED value as
                        // people.
                        val addresses =
                            if (effort.type != EffortType.HOTSPOT) address.subAddresses?.filter { a -> a.status != PersonStatus.VISITED }
                                ?: listOf()
                            else address.subAddresses
                                ?: listOf()
                        // Each row carries the effort it was built with, so rows are rebuilt
                        // whenever the effort changes.
                        people.map { p -> LocationRow(p, effort) } + addresses.map { a ->
                            LocationRow(
                                a,
                                effort
                            )
                        }
                    }
                }
                .onEach { locationRowList ->
                    itemsMutable.postValue(
                        locationRowList
                    )
                }.handleErrors(R.string.error_listdetail_effortchannel, mutableErrorMessage
        )
            .launchIn(viewModelScope)

            // Unlike the address branch, location.addresses is used without a null fallback. A
            // null location still posts an empty list, which clears the rows.
            locationFlow
                .map { (location, effort) ->
                    if (location == null) listOf<LocationRow>()
                    else {
                        val addresses =
                            if (effort.type != EffortType.HOTSPOT) location.addresses.filter { a -> a.status != PersonStatus.VISITED }
                            else location.addresses
                        // Only address rows are produced for a location. The item selection relay
                        // below does not depend on either pipeline.
                        addresses.map { a -> LocationRow(a, effort) }
                    }
                }
                .onEach { locationRowList ->
                    itemsMutable.postValue(
                        locationRowList
                    )
                }.handleErrors(R.string.error_listdetail_effortchannel, mutableErrorMessage
        )
            .launchIn(viewModelScope)

        // emit selected address/location
        itemSelectedChannel.asFlow()
            .onEach { itemSelectedMutable.postValue(it) }.handleErrors(
            R.string.error_listdetail_select,
            mutableErrorMessage
        ).launchIn(viewModelScope)
    }
}
