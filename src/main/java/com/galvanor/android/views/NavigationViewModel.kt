/*
 * Exposes drawer text, the selected effort, add-person visibility and a back-tap alert as
 * LiveData, all derived from the effort repository's selected effort. The init block starts three
 * flows in viewModelScope. One maps the effort's campaign to drawer text. One publishes the effort
 * and combines it with tab changes. One turns back taps into alert events. Views feed tab ids and
 * back taps in through the two public channels.
 */
package com.galvanor.android.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NavigationViewModel @Inject constructor(
  private val effortRepository: EffortRepository,
  internal val campaignRepository: CampaignRepository
) : BaseViewModel() {
  private val campaignNameMutable = MutableLiveData<String>()
  private val userMutable = MutableLiveData<String>()
  private val usernameMutable = MutableLiveData<String>()
  private val mutableEffort = MutableLiveData<Effort?>()
  private val mutableAddPersonVisible = MutableLiveData<Boolean>()
  private val mutableAlertChangeEffort = SingleLiveEvent<Unit>()
  private val mutableError = MutableLiveData<ErrorMessageWrapper>()
  /**
   * Conflated channels keep only the latest value, so a collector sees the most recent tab id or
   * tap rather than every one sent.
   */
  val tabChangeChannel = ConflatedBroadcastChannel<Int>()
  val backTapChannel = ConflatedBroadcastChannel<Unit>()

  val campaignName: LiveData<String>
    get() = campaignNameMutable
  val user: LiveData<String>
    get() = userMutable
  val username: LiveData<String>
    get() = usernameMutable
  val effort: LiveData<Effort?>
    get() = mutableEffort
  val addPersonVisible: LiveData<Boolean>
    get() = mutableAddPersonVisible
  val alertChangeEffort: LiveData<Unit>
    get() = mutableAlertChangeEffort
  val error: LiveData<ErrorMessageWrapper>
    get() = mutableError

  init {
    drawerData()
      .onEach { campaign ->
        if (campaign == null) {
          // With no selected effort, all drawer fields are blanked rather than left holding the
          // previous campaign's values.
          campaignNameMutable.value = ""
          userMutable.value = ""
          usernameMutable.value = ""
        } else {
          campaignNameMutable.value = campaign.title
          // Joins first and last name with one space, so an empty last name still leaves a
          // trailing space.
          userMutable.value = "${campaign.worker.firstName} ${campaign.worker.lastName}"
          usernameMutable.value = campaign.worker.workerName
        }
      }
      .handleErrors(R.string.error_drawer_data, mutableError)
      .launchIn(viewModelScope)

    // filterNotNull means a deselected effort keeps the last effort and visibility values instead
    // of clearing them.
    effortRepository.selectedEffort
      .filterNotNull()
      .onEach {
        mutableEffort.postValue(it)
      }
      .combine(tabChangeChannel.asFlow()) { effort, tabId ->
        mutableAddPersonVisible.postValue(
          effort.addPersonEnabled && listOf(R.id.nav_map, R.id.nav_list).contains(tabId)
        )
      }
      .handleErrors(R.string.effort_fetch_error_msg, mutableError)
      .launchIn(viewModelScope)

    backTapChannel
      .asFlow()
      .onEach { mutableAlertChangeEffort.postValue(Unit) }
      .handleErrors(R.string.error_effort_list, mutableError)
      .launchIn(viewModelScope)
  }

  // Campaign of the currently selected effort, or null while no effort is selected.
  private fun drawerData(): Flow<Campaign?> =
    effortRepository.selectedEffort
      .flatMapLatest {
        // flatMapLatest drops the previous campaign flow when the effort changes. For a null
        // effort, the lambda's asFlow emits a single null.
        it?.let { effort ->
          campaignRepository.campaignFromEffort(effort)
        } ?: { null }.asFlow()
      }
}
