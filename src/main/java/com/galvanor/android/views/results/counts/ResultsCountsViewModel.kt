/*
 * Follows the selected effort, skipping null selections, and shares it so both counter pipelines
 * read one upstream collection. For each effort the person and door counters are fetched from the
 * results repository and posted to their LiveData, which the screen observes through the getters.
 * Failures at the effort stage or either counter stage are sent to one single-fire error event,
 * each with its own message resource.
 */
package com.galvanor.android.views.results.counts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Counter
import com.galvanor.android.models.Effort
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.ResultsRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class ResultsCountsViewModel @Inject constructor(
    private val resultsRepository: ResultsRepository,
    private val effortRepository: EffortRepository
) : BaseViewModel() {

    private val personCounterMutable = MutableLiveData<Counter>()
    fun getPersonCounter(): LiveData<Counter> = personCounterMutable

    private val doorCounterMutable = MutableLiveData<Counter>()
    fun getDoorCounter(): LiveData<Counter> = doorCounterMutable

    private val errorMessageMutable = SingleLiveEvent<ErrorMessageWrapper>()
    fun getErrorMessage(): LiveData<ErrorMessageWrapper> = errorMessageMutable

    /**
     * Sharing starts eagerly in viewModelScope as soon as this property is set, before the init
     * block runs; replay of 1 lets the two collectors that subscribe later still receive the
     * latest effort instead of waiting for the next change.
     */
    private val effortSharedStream: SharedFlow<Effort> = effortRepository.selectedEffort.filterNotNull()
        .handleErrors(R.string.error_effort_fetch, errorMessageMutable)
        .shareIn(
            scope = viewModelScope,
            replay = 1,
            started = SharingStarted.Eagerly
        )

    init {
        // flatMapLatest cancels the previous effort's counter flow when a new effort arrives, so a
        // slow stream for an old effort cannot post values after the selection has changed.
        effortSharedStream.flatMapLatest { effort -> resultsRepository.personCounter(effort) }
            .onEach { personCounterMutable.postValue(it) }
            .handleErrors(R.string.person_counter_fetch_error_msg, errorMessageMutable)
            .launchIn(viewModelScope)

        // Runs on its own alongside the person pipeline, so an error in one does not stop the
        // other.
        effortSharedStream.flatMapLatest { effort -> resultsRepository.doorCounter(effort) }
            .onEach { doorCounterMutable.postValue(it) }
            .handleErrors(R.string.door_counter_fech_error_msg, errorMessageMutable)
            .launchIn(viewModelScope)
    }


}
