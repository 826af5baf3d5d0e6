/*
 * Builds the app-info screen's rows and decides what a logout tap leads to. The selected effort is
 * switched to its campaign's flow and combined with pending interactions, and each combination
 * becomes a fixed-order row list posted to rows. Each logout tap takes one snapshot each of
 * pending interactions, failed interactions and reachability. Logout fires only when both lists
 * are empty and the network is reachable; otherwise an alert with the two counts is posted.
 * Force-logout taps post logout with no checks, and all four pipelines start in init on
 * viewModelScope and report failures through errorMessage.
 */
package com.galvanor.android.views.appinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.BuildConfig
import com.galvanor.android.R
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.ReachabilityListener
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class AppInfoViewModel
@Inject constructor(
    private val userRepository: UserRepository,
    private val effortRepository: EffortRepository,
    private val campaignRepository: CampaignRepository,
    private val interactionRepository: InteractionRepository,
    private val reachabilityListener: ReachabilityListener,
) : BaseViewModel() {

    // The string constants are the row labels the adapter shows as keys. DATE_FORMAT gives an
    // abbreviated month, a two-digit day and a four-digit year.
    companion object {
        const val EFFORT = "Effort"
        const val CAMPAIGN = "Campaign"
        const val USERNAME = "Username"
        const val EFFORT_ENDDATE = "Effort end date"
        const val VERSION = "Version"
        const val ENVIRONMENT = "Environment"
        const val UNSENT_RESPONSES = "Unsent responses"
        const val DATE_FORMAT = "MMM dd, yyyy"
    }

    // These private holders back the read-only LiveData properties below. The flows write to them
    // with postValue from coroutines in viewModelScope.
    private val logoutMutable = SingleLiveEvent<Unit>()
    // The first number is the count of unsent interactions and the second is the count of failed
    // ones.
    private val unsentAndFailedInteractionsCountsAlertMutable = SingleLiveEvent<Pair<Int, Int>>()
    private val rowsMutable = MutableLiveData<List<AppInfoViewAdapter.Row>>()
    private val mutableError = MutableLiveData<ErrorMessageWrapper>()

    // transformLatest cancels the previous effort's campaign flow when the selected effort
    // changes. combine then rebuilds the rows whenever either the effort/campaign pair or the
    // pending-interaction list emits.
    private fun appInfoData(): Flow<List<AppInfoViewAdapter.Row>> =
        effortRepository.selectedEffort
            .filterNotNull()
            .transformLatest { effort ->
                emitAll(campaignRepository.campaignFromEffort(effort).map { effort to it })
            }
            .combine(interactionRepository.pendingInteractions()) { effortAndCampaign, pendingInteractions ->
                // The version is shown with a fixed build suffix
                val versionName = interactionRepository.versionName + "." + BuildConfig.VERSION_CODE
                // The version name is built from two parts, so versionName "2.3" with a
                // VERSION_CODE of 41 shows as "2.3.41".
                val environment = interactionRepository.environment
                // Rows always appear in this order: unsent responses, effort, end date, campaign,
                // username, version, environment.
                mutableListOf<AppInfoViewAdapter.Row>().also { rows ->
                    val unsentResponses = pendingInteractions.size.toString()
                    // The value is the size of the pending list, so three pending interactions
                    // show as "3".
                    rows.add(AppInfoViewAdapter.Row.AppInfoRow(UNSENT_RESPONSES, unsentResponses))

                    effortAndCampaign.let { (effort, campaign) ->
                        if (effort != null) {
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(EFFORT, effort.title)
                            )
                            // A new SimpleDateFormat is made on each emission, using the device's
                            // default locale and time zone.
                            val date: String =
                                SimpleDateFormat(DATE_FORMAT).format(effort.endDate)
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(EFFORT_ENDDATE, date)
                            )
                        } else {
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(EFFORT, "")
                            )
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(EFFORT_ENDDATE, "")
                            )
                        }
                        // Both branches add the same two labels, with empty strings when there is
                        // no campaign. The list therefore always holds seven rows.
                        if (campaign != null) {
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(CAMPAIGN, campaign.title)
                            )
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(USERNAME, campaign.worker.workerName)
                            )
                        } else {
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(CAMPAIGN, "")
                            )
                            rows.add(
                                AppInfoViewAdapter.Row.AppInfoRow(USERNAME, "")
                            )
                        }
                    }

                    rows.add(AppInfoViewAdapter.Row.AppInfoRow(VERSION, versionName))
                    rows.add(AppInfoViewAdapter.Row.AppInfoRow(ENVIRONMENT, environment))
                }
            }

    // When the channel is conflated, only the last item that was added (in this case an empty Unit representing the notification that
    // the user had tapped the Logout button) is kept.
    // This way, while the user may have taped multiple times, only the last item received will be emitted into the subscribing Flow.
    // In other words, only the final tap notification is processed.
    val logoutTapChannel = BroadcastChannel<Unit>(Channel.CONFLATED)
    // Taps on this channel skip the unsent, failed and reachability checks in init.
    val forceLogoutTapChannel = BroadcastChannel<Unit>(Channel.CONFLATED)

    val logout: LiveData<Unit>
        get() = logoutMutable

    val unsentAndFailedInteractionsCountsAlert: LiveData<Pair<Int, Int>>
        get() = unsentAndFailedInteractionsCountsAlertMutable

    val rows: LiveData<List<AppInfoViewAdapter.Row>>
        get() = rowsMutable

    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = mutableError

    init {
        // take(1) turns each repository flow into a one-value snapshot, so each tap's chain
        // finishes. transformLatest drops a lookup still running when a newer tap arrives. The
        // result is a Triple of the pending list, the failed list and the reachable flag.
        val unsentAndFailedTapsFlow =
            logoutTapChannel.asFlow()
                .transformLatest {
                    emitAll(interactionRepository.pendingInteractions().take(1))
                }.transformLatest { unsentInteractions ->
                    emitAll(interactionRepository.failedInteractions().take(1)
                        .map { failed ->
                            unsentInteractions to failed
                        })
                }.transformLatest {
                    emitAll(reachabilityListener.isReachable().take(1)
                        .map { reachable ->
                            Triple(it.first, it.second, reachable)
                        })
                }

        // This flow is cold, so each of the two collectors runs its own lookups for every tap. The
        // two filters are exact opposites, so any one snapshot matches only one of them. For
        // example, zero pending, zero failed and reachable set to true posts logout.
        unsentAndFailedTapsFlow
            .filter { (unsent, failed, reachable) -> unsent.isEmpty() && failed.isEmpty() && reachable }
            .onEach { logoutMutable.postValue(Unit) }
            .handleErrors(R.string.error_logout, mutableError)
            .launchIn(viewModelScope)

        // For example, two pending and one failed post Pair(2, 1). Empty lists while unreachable
        // post Pair(0, 0).
        unsentAndFailedTapsFlow
            .filter { (unsent, failed, reachable) -> unsent.isNotEmpty() || failed.isNotEmpty() || !reachable }
            .onEach { (unsent, failed, _) ->
                unsentAndFailedInteractionsCountsAlertMutable.postValue(
                    Pair(unsent.size, failed.size)
                )
            }
            .handleErrors(R.string.error_logout, mutableError)
            .launchIn(viewModelScope)

        // Every tap that arrives posts logout directly.
        forceLogoutTapChannel.asFlow()
            .onEach {
                logoutMutable.postValue(Unit)
            }
            .handleErrors(R.string.error_logout, mutableError)
            .launchIn(viewModelScope)

        // Each rebuilt list replaces the previous rows. Failures are reported with the
        // error_app_info_data message instead of the logout one.
        appInfoData()
            .onEach { rowsMutable.postValue(it) }
            .handleErrors(R.string.error_app_info_data, mutableError)
            .launchIn(viewModelScope)
    }

}
