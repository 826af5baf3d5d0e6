/*
 * Backs the effort list screen by joining campaigns with per-effort pending interaction counts
 * into a flat list of header and effort rows, and by turning inputs sent on four conflated
 * broadcast channels (remote refresh, effort tap, logout tap, forced logout) into LiveData outputs
 * for the view. Every pipeline is built and launched in init on viewModelScope, so it runs until
 * the ViewModel is cleared. Failures are routed to error or nonBlockingError, or through
 * handleErrors into error. The tap pipeline and updatePageLoadTimestamp share selectedEffortId and
 * pageLoadTimestamp to measure repeat selections.
 */
package com.galvanor.android.views.efforts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Effort
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.DispatcherProvider
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.ReachabilityListener
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCEventParameters
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class EffortListViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository,
    private val effortRepository: EffortRepository,
    private val userRepository: UserRepository,
    private val interactionRepository: InteractionRepository,
    private val reachabilityListener: ReachabilityListener,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {
    /**
     * Re-emitted whenever either the campaign list or the pending interaction counts change,
     * because the two sources are combined.
     */
    val rows: LiveData<List<EffortListAdapter.Row>>
        get() = rowsMutable

    /**
     * Posted after every remote campaign fetch result, whether it is a success, a network failure
     * or another failure.
     */
    val fetchCampaignsComplete: LiveData<Unit>
        get() = fetchCampaignsCompleteMutable

    /**
     * Posted only when an effort's details could not be loaded and the effort is not opened.
     */
    val fetchEffortComplete: LiveData<Unit>
        get() = fetchEffortCompleteMutable

    val effortSelected: LiveData<Unit>
        get() = effortSelectedMutable

    val logout: LiveData<Unit>
        get() = logoutMutable

    val error: LiveData<ErrorMessageWrapper>
        get() = errorMutable

    val nonBlockingError: LiveData<ErrorMessageWrapper>
        get() = nonBlockingErrorMutable

    /**
     * First value is the number of pending interactions, second the number of failed ones, read at
     * the moment logout was tapped.
     */
    val unsentAndFailedInteractionCountsAlert: LiveData<Pair<Int, Int>>
        get() = unsentAndFailedInteractionCountsAlertMutable

    /**
     * Resets the baseline that timeOnPage is measured from in the effort tap pipeline.
     */
    fun updatePageLoadTimestamp() {
        pageLoadTimestamp = System.currentTimeMillis()
    }

    private val rowsMutable = MutableLiveData<List<EffortListAdapter.Row>>()
    private val fetchCampaignsCompleteMutable = MutableLiveData<Unit>()
    private val fetchEffortCompleteMutable = MutableLiveData<Unit>()
    private val effortSelectedMutable = SingleLiveEvent<Unit>()
    private val logoutMutable = MutableLiveData<Unit>()
    private val errorMutable = SingleLiveEvent<ErrorMessageWrapper>()
    private val unsentAndFailedInteractionCountsAlertMutable = SingleLiveEvent<Pair<Int, Int>>()
    private val nonBlockingErrorMutable = SingleLiveEvent<ErrorMessageWrapper>()
    // used to measure the time until the same effort is selected again
    private var pageLoadTimestamp: Long = System.currentTimeMillis()
    /**
     * Null until the first tap, so the first selection never logs the repeat-selection event.
     */
    private var selectedEffortId: String? = null

    /**
     * The Boolean is true for a user-initiated refresh; only then is a network failure reported to
     * the user.
     */
    val fetchRemote = ConflatedBroadcastChannel<Boolean>() // isUserInitiated for fetch
    val effortSelectedTap = ConflatedBroadcastChannel<Effort>()
    val logoutTapped = ConflatedBroadcastChannel<Unit>()
    val forceLogout = ConflatedBroadcastChannel<Unit>()

    init {
        // register & load campaigns / efforts
        campaignRepository.campaigns()
            .combine(interactionRepository.pendingInteractionsCounts()) { campaigns, pendingInteractionCounts ->
                val pendingCountByEffort = pendingInteractionCounts.map { it.effortId to it.count }.toMap()
                val allRows = mutableListOf<EffortListAdapter.Row>()
                campaigns.forEach { campaign ->
                    allRows.add(EffortListAdapter.Row.CampaignHeader(campaign.title))
                    campaign.efforts.forEach { effort ->
                        val pendingCount = pendingCountByEffort[effort.id] ?: 0
                        allRows.add(EffortListAdapter.Row.EffortRow(effort, pendingCount))
                    }
                }
                // Example: campaigns A with efforts a1 and a2, and B with b1, give five rows in
                // this order: header A, a1, a2, header B, b1.
                return@combine allRows
            }
            .onEach { allRows ->
                rowsMutable.postValue(allRows)
            }
            .handleErrors(R.string.error_efforts_fetch, errorMutable)
            .launchIn(viewModelScope)

        // fetch campaigns & efforts from remote
        fetchRemote.asFlow()
            .transformLatest { isUserInitiated ->
                emitAll(
                    campaignRepository.fetch()
                        .take(1)
                        .map { result -> Pair(result, isUserInitiated) }
                )
            }
            .onEach { (result, isUserInitiated) ->
                when (result) {
                    is ApiResult.Success -> {
                        fetchCampaignsCompleteMutable.postValue(Unit)
                    }
                    is ApiResult.NetworkFailure -> {
                        // Still signals completion so a refresh indicator can stop, but a
                        // background refresh fails silently.
                        fetchCampaignsCompleteMutable.postValue(Unit)
                        if (isUserInitiated) {
                            nonBlockingErrorMutable.postValue(ErrorMessageWrapper(R.string.network_unavailable))
                        }

                    }
                    is ApiResult.Failure -> {
                        fetchCampaignsCompleteMutable.postValue(Unit)
                        errorMutable.postValue(ErrorMessageWrapper(R.string.error_efforts_fetch, result.error.message))
                    }
                }
            }
            .flowOn(dispatcherProvider.io())
            .handleErrors(R.string.error_efforts_fetch, errorMutable)
            .launchIn(viewModelScope)

        // effort selected
        effortSelectedTap
            .asFlow()
            .onEach { effort ->
                if (selectedEffortId == effort.id) {
                    // same effort being selected again --> log for analytics
                    val timeOnPage = System.currentTimeMillis() - pageLoadTimestamp
                    // Example: page loaded at 10000 ms and the same effort tapped again at 13500
                    // ms gives a TimeElapsed of "3500".
                    TCAnalytics.logEvent(
                        TCAnalyticsEvent.ShowSameEffortAgain,
                        mapOf(TCEventParameters.TimeElapsed to timeOnPage.toString())
                    )
                }
                selectedEffortId = effort.id
                // The effort is marked selected in the repository before its campaign or details
                // are loaded.
                effortRepository.setSelected(effort)
            }
            .transformLatest { effort ->
                emitAll(
                    campaignRepository.campaignWith(effort.campaignId)
                        .take(1)
                        .map { campaign -> Pair(effort, campaign) }
                )
            }
            .onEach { (_, campaign) ->
                val firebaseUser = FirebaseAuth.getInstance().currentUser // for debugging crash reports
                // Attaches the campaign and the signed-in user's email, if there is one, to crash
                // reports.
                CrashReporter.setInfoWith(campaign, firebaseUser?.email)
            }
            .transformLatest { (effort, _) ->
                emitAll(
                    effortRepository.getDetailsFor(effort).map { result -> Pair(effort, result) }
                )
            }
            .onEach { (effort, result) ->
                when (result) {
                    is ApiResult.Success -> {
                        effortSelectedMutable.postValue(Unit)
                    }
                    is ApiResult.NetworkFailure -> {
                        // Offline, an effort flagged as downloaded still opens; otherwise the user
                        // sees a network error.
                        if (effort.isDownloaded) {
                            effortSelectedMutable.postValue(Unit)
                        } else {
                            fetchEffortCompleteMutable.postValue(Unit)
                            errorMutable.postValue(ErrorMessageWrapper(R.string.efforts_network_error_title))
                        }
                    }
                    is ApiResult.Failure -> {
                        fetchEffortCompleteMutable.postValue(Unit)
                        errorMutable.postValue(
                            ErrorMessageWrapper(R.string.fetch_locations_error_msg, result.error.message)
                        )
                    }
                }
            }
            .handleErrors(R.string.error_effort_fetch, errorMutable)
            .launchIn(viewModelScope)

        // Each collector below opens its own subscription to logoutTapped, so both receive every
        // tap and each runs the pending, failed and reachability lookups on its own, using only
        // the first value of each.
        val logoutFlow = logoutTapped
            .asFlow()
            .transformLatest {
                emitAll(
                    interactionRepository.pendingInteractions()
                        .take(1)
                )
            }
            .transformLatest { pending ->
                emitAll(
                    interactionRepository.failedInteractions()
                        .take(1)
                        .map { Pair(pending, it) }
                )
            }
            .transformLatest { (pending, failed) ->
                emitAll(
                    reachabilityListener.isReachable()
                        .take(1)
                        .map { isReachable ->
                            Triple(pending, failed, isReachable)
                        }
                )
            }

        // Shows the alert when anything is pending, anything failed, or the network is
        // unreachable; example: 2 pending, 0 failed and reachable posts (2, 0).
        logoutFlow
            .filter { (pending, failed, isReachable) ->
               pending.size > 0 || failed.size > 0 || !isReachable
            }
            .onEach { (pending, failed, _) ->
                unsentAndFailedInteractionCountsAlertMutable.postValue(Pair(pending.size, failed.size))
            }
            .handleErrors(R.string.error_logout, errorMutable)
            .launchIn(viewModelScope)

        // This condition is the negation of the one above, so a tap either raises the alert or
        // logs out.
        logoutFlow
            .filter { (pending, failed, isReachable) ->
                pending.size <= 0 && failed.size <= 0 && isReachable
            }
            .onEach {
                logoutMutable.postValue(Unit)
            }
            .handleErrors(R.string.error_logout, errorMutable)
            .launchIn(viewModelScope)

        // Logs out at once, with no check for pending, failed or reachability.
        forceLogout
            .asFlow()
            .onEach {
                logoutMutable.postValue(Unit)
            }
            .handleErrors(R.string.error_logout, errorMutable)
            .launchIn(viewModelScope)

    }
}
