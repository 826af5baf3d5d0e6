/*
 * Turns search text, the selected effort and refresh requests into LiveData for a list screen. The
 * init block starts three pipelines in viewModelScope. The first debounces search text, pairs it
 * with the latest effort and queries people or addresses according to the stored display mode. The
 * second fetches locations for the effort whenever a refresh is sent, then reports errors and
 * completion. The third forwards selections as events. Callers send into the public channels and
 * observe only the read-only LiveData getters at the end.
 */
package com.galvanor.android.views.list

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.AddressRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.LocationRepository
import com.galvanor.android.repositories.PersonRepository
import com.galvanor.android.util.DisplayBy
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.getDisplayBy
import com.galvanor.android.util.getSortOrder
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.LocationRow
import com.galvanor.android.views.LocationRowDisplayable
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * interactionRepository is handed to BaseListViewModel as well as kept here.
 */
class ListViewModel @Inject constructor(
    private val effortRepository: EffortRepository,
    private val locationRepository: LocationRepository,
    private val addressRepository: AddressRepository,
    private val personRepository: PersonRepository,
    private val sharedPreferences: SharedPreferences,
    private val interactionRepository: InteractionRepository
) : BaseListViewModel(interactionRepository) {

    companion object {
        /**
         * Used as the error detail when the effort is null, in both the search and the fetch
         * pipelines.
         */
        const val effortNullMessage = "Effort returned null"
    }

    private val mutableItems = MutableLiveData<List<LocationRow>>()
    private val mutableFetchComplete = MutableLiveData<Unit>()
    /**
     * Shared by all three pipelines and by every handleErrors call, so the screen observes one
     * stream of error messages.
     */
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()
    private val mutableItemSelected = SingleLiveEvent<LocationRowDisplayable>()
    /**
     * Receives only ApiResult.NetworkFailure, which keeps the network-unavailable message apart
     * from mutableErrorMessage.
     */
    private val nonBlockingErrorMutable = SingleLiveEvent<ErrorMessageWrapper>()

    /**
     * Has no initial value, so no fetch runs until a caller sends Unit. Each send restarts the
     * fetch through flatMapLatest.
     */
    val fetchChannel = ConflatedBroadcastChannel<Unit>()
    /**
     * Values sent here reach itemSelected through the third pipeline in init.
     */
    val itemSelectedChannel = ConflatedBroadcastChannel<LocationRowDisplayable>()
    //default to an empty search so that the channel starts with a value
    var searchTextChannel = ConflatedBroadcastChannel("")

    init {
        // SharingStarted.Eagerly with a replay of 1 collects selectedEffort once, starting at
        // once. Each pipeline that subscribes later gets the last effort immediately instead of
        // starting its own collection.
        val sharedEffortFlow = effortRepository.selectedEffort.handleErrors(
            stringResourceId = R.string.effort_fetch_error_msg,
            errorLiveData = mutableErrorMessage
        ).shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // debounce(500) waits for typing to pause. If "ab" and then "abc" arrive within 500 ms,
        // only "abc" is queried, and flatMapLatest cancels any query still running for an older
        // string.
        searchTextChannel.asFlow()
            .debounce(500)
            .flatMapLatest { searchString ->
                sharedEffortFlow.map { effort -> Pair(effort, searchString) }
            }.flatMapLatest { (effort, searchString) ->
                if (effort == null) {
                    // Reported with the search error message; the search keeps running so a
                    // later effort still updates the list.
                    mutableErrorMessage.postValue(
                        ErrorMessageWrapper(
                            stringResourceId = R.string.list_search_error_msg,
                            detail = effortNullMessage
                        )
                    )
                    // No rows are posted for a null effort, so items keeps its previous list.
                    return@flatMapLatest emptyFlow()
                }
                // The display mode and sort order are read again for each new effort or search
                // pair. A changed preference therefore applies at the next search text or effort
                // emission, not straight away.
                when (sharedPreferences.getDisplayBy()) {
                    DisplayBy.BY_PERSON -> {
                        // Only rows the effort reports as visible are kept, each wrapped with its
                        // effort.
                        personRepository.peopleFor(
                            effort, searchString, sharedPreferences.getSortOrder().orderBy
                        ).map { peoples ->
                            peoples.filter { effort.itemVisible(it) }
                                .map { LocationRow(it, effort) }
                        }
                    }
                    else -> {
                        // Every mode other than BY_PERSON falls through to the address query.
                        addressRepository.addressesFor(
                            effort, searchString, sharedPreferences.getSortOrder().orderBy
                        ).map { addresses ->
                            addresses.filter { effort.itemVisible(it) }
                                .map { LocationRow(it, effort) }
                        }
                    }
                }

            }
            .onEach { items ->
                mutableItems.postValue(items)
            }
            .handleErrors(
                stringResourceId = R.string.list_search_error_msg,
                errorLiveData = mutableErrorMessage
            )
            .launchIn(viewModelScope)

        //Send errors to the live data for requesting new data
        fetchChannel.asFlow()
            .flatMapLatest { sharedEffortFlow }
            .flatMapLatest { effort ->
                if (effort == null) {
                    // Same null-effort handling as the search, but with the refresh error message.
                    mutableErrorMessage.postValue(
                        ErrorMessageWrapper(
                            stringResourceId = R.string.refresh_error_msg,
                            detail = effortNullMessage
                        )
                    )
                    // Completion is still posted so the screen's refresh state can finish even
                    // though no fetch ran.
                    mutableFetchComplete.postValue(Unit)
                    return@flatMapLatest emptyFlow()
                }
                // handleErrors gets a trailing lambda that also posts fetch completion.
                locationRepository.fetchLocationsFor(effort)
                    .handleErrors(
                        stringResourceId = R.string.refresh_error_msg,
                        errorLiveData = mutableErrorMessage
                    ) { mutableFetchComplete.postValue(Unit) }
            }
            .onEach { result ->
                when (result) {
                    is ApiResult.Success -> {}
                    is ApiResult.Failure -> {
                        // A Failure is shown with its error's message as detail. A Success posts
                        // nothing except completion.
                        mutableErrorMessage.postValue(
                            ErrorMessageWrapper(
                                stringResourceId = R.string.refresh_error_msg,
                                detail = result.error.message
                            )
                        )
                    }
                    is ApiResult.NetworkFailure -> nonBlockingErrorMutable.postValue(
                        ErrorMessageWrapper(R.string.network_unavailable)
                    )
                }
                // Runs after every result, whichever branch matched, so each fetch result ends
                // with a completion signal.
                mutableFetchComplete.postValue(Unit)
            }
            .handleErrors(
                stringResourceId = R.string.refresh_error_msg,
                errorLiveData = mutableErrorMessage
            )
            .launchIn(viewModelScope)

        // Selections go through a flow so that errors raised here are reported with their own
        // message.
        itemSelectedChannel.asFlow()
            .onEach { location ->
                mutableItemSelected.postValue(location)
            }
            .handleErrors(
                stringResourceId = R.string.item_selection_error_msg,
                errorLiveData = mutableErrorMessage
            )
            .launchIn(viewModelScope)
    }

    /**
     * The getters expose the mutable holders as read-only LiveData, so only this class posts
     * values.
     */
    val items: LiveData<List<LocationRow>>
        get() = mutableItems

    val fetchComplete: LiveData<Unit>
        get() = mutableFetchComplete

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = mutableErrorMessage

    val itemSelected: LiveData<LocationRowDisplayable>
        get() = mutableItemSelected

    val nonBlockingError: LiveData<ErrorMessageWrapper>
        get() = nonBlockingErrorMutable
}
