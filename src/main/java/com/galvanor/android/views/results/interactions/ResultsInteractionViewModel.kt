/*
 * Turns the currently selected effort into display rows of its interaction results, and resets
 * single interactions on request. Each time the selected effort changes, the previous effort's
 * interaction stream is cancelled and the new one is collected. Each item is copied field by field
 * into a row, and the resulting list is posted to rowItems. Loading failures are reported through
 * errorMessage under one string resource. Both pipelines are launched in viewModelScope, so they
 * stop when the view model is cleared.
 */
package com.galvanor.android.views.results.interactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.ResultsRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class ResultsInteractionViewModel @Inject constructor(
    private val effortRepository: EffortRepository,
    private val resultsRepository: ResultsRepository,
    private val interactionRepository: InteractionRepository
) : BaseViewModel() {

    companion object {
        const val effortNullMessage = "Effort returned null"
    }

    private val mutableRowItems =
            MutableLiveData<List<ResultsInteractionAdapter.ResultsInteractionRow>>()
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()

    val rowItems: LiveData<List<ResultsInteractionAdapter.ResultsInteractionRow>>
        get() = mutableRowItems

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = mutableErrorMessage

    /**
     * Conflated, so if several ids are sent before the collector takes one, only the latest is
     * delivered and reset.
     */
    val retryInteractionChannel = ConflatedBroadcastChannel<String>()

    init {
        // transformLatest cancels the collection for the previous effort as soon as a new effort
        // arrives, so rows from an older effort cannot overwrite newer ones.
        effortRepository.selectedEffort
                .transformLatest { effort ->
                    emitAll(
                            (effort?.let { resultsRepository.interactionItems(it) }
                                    ?.map { items ->
                                        items.map { item ->
                                            ResultsInteractionAdapter.ResultsInteractionRow(
                                                    item.name,
                                                    item.interactionId,
                                                    item.timeCollected,
                                                    item.timeSent,
                                                    item.result,
                                                    item.status
                                            )
                                        }
                                    }
                                    ?: flow<List<ResultsInteractionAdapter.ResultsInteractionRow>> {
                                        // Nothing is thrown here until the flow is collected. The
                                        // inner handleErrors wraps only this one effort's flow,
                                        // and the outer one wraps the whole chain.
                                        throw Exception(
                                                effortNullMessage
                                        )
                                    })
                                    .handleErrors(
                                            R.string.error_loading_interactions,
                                            mutableErrorMessage
                                    )
                    )
                }
                .onEach { interactions -> mutableRowItems.postValue(interactions) }
                .handleErrors(
                        R.string.error_loading_interactions,
                        mutableErrorMessage
                )
                .launchIn(viewModelScope)

        // Each id is reset in turn; the next id is taken only after the current reset call
        // returns.
        retryInteractionChannel.asFlow()
                .onEach { id -> interactionRepository.resetInteraction(id) }
                .handleErrors(R.string.error_reset_interaction, mutableErrorMessage)
                .launchIn(viewModelScope)
    }
}
