/*
 * Builds the six-row filter list for the display-by and sort-order choices and saves each choice
 * to SharedPreferences. Each conflated channel feeds its own flow in viewModelScope. That flow
 * rebuilds the rows from the new value plus the other setting read from preferences, then stores
 * the new value. An extra coroutine in init builds the first list from the stored settings.
 */
package com.galvanor.android.views.filter

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.util.DisplayBy
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.SortOrder
import com.galvanor.android.util.getDisplayBy
import com.galvanor.android.util.getSortOrder
import com.galvanor.android.util.handleErrors
import com.galvanor.android.util.setDisplayBy
import com.galvanor.android.util.setSortOrder
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class ListFilterViewModel @Inject constructor(private val sharedPreferences: SharedPreferences) : BaseViewModel() {

    /**
     * Conflated: only the latest unread selection is kept, so fast repeated sends can yield a
     * single rebuild.
     */
    val displayBySelectedChannel = ConflatedBroadcastChannel<DisplayBy>()
    val sortOrderSelectedChannel = ConflatedBroadcastChannel<SortOrder>()

    private val rowsMutable = MutableLiveData<List<ListFilterAdapter.Row>>()
    val rows: LiveData<List<ListFilterAdapter.Row>>
        get() = rowsMutable

    private val errorMessageMutable = SingleLiveEvent<ErrorMessageWrapper>()
    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = errorMessageMutable

    init {
        displayBySelectedChannel
            .asFlow()
            .onEach { displayBy ->
                buildRows(displayBy = displayBy, sortOrder = this.sortOrder)
                // Saved after building; the rows use the emitted value, and later sort-order
                // emissions read this stored one.
                sharedPreferences.setDisplayBy(value = displayBy)
            }
            .handleErrors(
                stringResourceId = R.string.error_list_filter,
                errorLiveData = errorMessageMutable
            )
            .launchIn(viewModelScope)

        sortOrderSelectedChannel
            .asFlow()
            .onEach { sortOrder ->
                buildRows(displayBy = this.displayBy, sortOrder = sortOrder)
                // Example: stored BY_PERSON plus a new ALPHABETICAL_DESCENDING marks the person
                // and descending rows selected, then descending is saved.
                sharedPreferences.setSortOrder(value = sortOrder)
            }
            .handleErrors(
                stringResourceId = R.string.error_list_filter,
                errorLiveData = errorMessageMutable
            )
            .launchIn(viewModelScope)

        // Gives the screen rows from the stored settings before any selection is sent.
        viewModelScope.launch {
            buildRows(displayBy = this@ListFilterViewModel.displayBy, sortOrder = this@ListFilterViewModel.sortOrder)
        }
    }

    /**
     * No backing field: each read goes to sharedPreferences, so using it in the init block above
     * doesn't depend on declaration order.
     */
    private val displayBy: DisplayBy
        get() = sharedPreferences.getDisplayBy()

    private val sortOrder: SortOrder
        get() = sharedPreferences.getSortOrder()

    /**
     * Each group is two-way: any DisplayBy but BY_ADDRESS selects the person row and any SortOrder
     * but ALPHABETICAL_ASCENDING selects descending, so one row per group is selected.
     */
    private fun buildRows(displayBy: DisplayBy, sortOrder: SortOrder) {
        val byAddressSelected = displayBy == DisplayBy.BY_ADDRESS
        val byPersonSelected = !byAddressSelected
        val alphaAscendingSelected = sortOrder == SortOrder.ALPHABETICAL_ASCENDING
        val alphaDescendingSelected = !alphaAscendingSelected

        // postValue delivers on the main thread; several posts before it runs leave observers only
        // the last.
        rowsMutable.postValue(
            listOf(
                ListFilterAdapter.Row.FilterHeader(title = R.string.search_preferences_display_by),
                ListFilterAdapter.Row.FilterDisplayBy(
                    displayBy = DisplayBy.BY_ADDRESS,
                    selected = byAddressSelected
                ),
                ListFilterAdapter.Row.FilterDisplayBy(
                    displayBy = DisplayBy.BY_PERSON,
                    selected = byPersonSelected
                ),
                ListFilterAdapter.Row.FilterHeader(title = R.string.search_preferences_sort_order),
                ListFilterAdapter.Row.FilterSortOrder(
                    sortOrder = SortOrder.ALPHABETICAL_ASCENDING,
                    selected = alphaAscendingSelected
                ),
                ListFilterAdapter.Row.FilterSortOrder(
                    sortOrder = SortOrder.ALPHABETICAL_DESCENDING,
                    selected = alphaDescendingSelected
                )
            )
        )
    }
}
