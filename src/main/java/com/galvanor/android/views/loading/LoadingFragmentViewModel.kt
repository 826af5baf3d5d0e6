/*
 * Runs the startup fetch and the logout request behind the loading screen and reports each outcome
 * as LiveData for the fragment. In init, the remote-config fetch and the campaign fetch are
 * combined, and only the campaign result decides which event is posted. Logout taps reach the view
 * model through a channel that the fragment writes to, and each tap calls the user repository.
 * Both pipelines are collected in viewModelScope and share errorWrapperMutable for failures.
 */
package com.galvanor.android.views.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.util.metrics.TCRemoteConfig
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.HttpException

class LoadingFragmentViewModel @Inject constructor(
        private val campaignRepository: CampaignRepository,
        interactionRepository: InteractionRepository,
        private val userRepository: UserRepository
): BaseViewModel() {

    private val fetchCompleteMutable = MutableLiveData<Unit>()
    val fetchComplete: LiveData<Unit>
        get() = fetchCompleteMutable

    private val errorWrapperMutable = SingleLiveEvent<ErrorMessageWrapper>()
    val errorWrapper: LiveData<ErrorMessageWrapper>
        get() = errorWrapperMutable

    private val nonBlockingErrorMutable = SingleLiveEvent<ErrorMessageWrapper>()
    val nonBlockingError: LiveData<ErrorMessageWrapper>
        get() = nonBlockingErrorMutable

    private val invalidLoginMutable = SingleLiveEvent<Unit>()
    val invalidLogin: LiveData<Unit>
        get() = invalidLoginMutable

    private val logoutUserMutable = MutableLiveData<Unit>()
    val logoutUser: LiveData<Unit>
        get() = logoutUserMutable

    /**
     * Conflated, so only the latest tap is held; it is public so the fragment can send into it.
     */
    val logoutUserTap = ConflatedBroadcastChannel<Unit>()

    init {
        // combine emits nothing until both flows have emitted once, then emits again whenever
        // either one emits, pairing it with the other's latest value. A second config emission
        // therefore re-runs the campaign handling with the same result.
        TCRemoteConfig.fetch().combine(campaignRepository.fetch()) { configFetched, result ->
            Pair(configFetched, result)
        }.onEach { (_, result) ->
            when(result) {
                is ApiResult.Success -> {
                    fetchCompleteMutable.postValue(Unit)
                }
                is ApiResult.Failure -> {
                    // A 403 means the user doesn't belong to the campaign
                    if (result.error is HttpException && result.error.code() == 403) {
                        invalidLoginMutable.postValue(Unit)
                    } else {
                        fetchCompleteMutable.postValue(Unit)
                    }
                }
                is ApiResult.NetworkFailure -> {
                    // A network failure still lets the user continue, and also posts a message
                    // that is not meant to block.
                    fetchCompleteMutable.postValue(Unit)
                    nonBlockingErrorMutable.postValue(ErrorMessageWrapper(R.string.network_unavailable))
                }
            }
        }.handleErrors(R.string.error_efforts_fetch, errorWrapperMutable).launchIn(viewModelScope)

        logoutUserTap.asFlow()
                .flatMapLatest {
                    flowOf(userRepository.logoutUser())
                }
                .onEach {
                    when(it) {
                        is ApiResult.Success -> {
                            logoutUserMutable.postValue(Unit)
                        }
                        is ApiResult.Failure -> {
                            // The exception's message is passed along with the string resource.
                            errorWrapperMutable.postValue(
                                    ErrorMessageWrapper(R.string.error_logout, it.error.message))
                        }
                        is ApiResult.NetworkFailure -> {
                            // A network failure is handled like success, so the fragment still
                            // navigates to the start screen.
                            logoutUserMutable.postValue(Unit)
                        }
                    }
                }.handleErrors(R.string.error_unknown, errorWrapperMutable).launchIn(viewModelScope)
    }
}
