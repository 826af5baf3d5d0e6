/*
 * Starts three flows in viewModelScope when it is constructed and republishes their results as
 * read-only LiveData. Response submission yields work request IDs, reachability feeds a network
 * flag, and the selected effort drives push registration. The reachability flag is a plain
 * MutableLiveData, so it keeps the latest value, while the other outputs use SingleLiveEvent. All
 * collection stops when viewModelScope is cancelled.
 */
package com.galvanor.android.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.PushNotificationRepository
import com.galvanor.android.util.DispatcherProvider
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.ReachabilityListener
import com.galvanor.android.util.ResponseSubmitter
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class MainViewModel @Inject constructor(
	responseSubmitter: ResponseSubmitter,
	private val reachabilityListener: ReachabilityListener,
	private val effortRepository: EffortRepository,
	internal val pushNotificationRepository: PushNotificationRepository,
	private val dispatcherProvider: DispatcherProvider,
	private val context: Context
) :
	BaseViewModel() {

	private val mutableWorkRequestsIds: SingleLiveEvent<List<UUID>> = SingleLiveEvent()
	val workRequestsIds: LiveData<List<UUID>> get() = mutableWorkRequestsIds

	private val isNetworkReachableMutable = MutableLiveData<Boolean>()
	val isNetworkReachable: LiveData<Boolean> get() = isNetworkReachableMutable

	/**
	 * Both the submission flow and the push-registration flow feed this through handleErrors, each
	 * with its own string resource.
	 */
	private val mutableErrorMessage: SingleLiveEvent<ErrorMessageWrapper> = SingleLiveEvent()
	val errorMessage: LiveData<ErrorMessageWrapper> get() = mutableErrorMessage


	private val nonBlockingErrorMutable = SingleLiveEvent<ErrorMessageWrapper>()
	val nonBlockingError: LiveData<ErrorMessageWrapper> get() = nonBlockingErrorMutable

	/**
	 * Submission starts at construction with the injected Context; postValue lets an emission from
	 * any thread reach the LiveData.
	 */
	init {
		responseSubmitter.submitResponses(context)
			.onEach { mutableWorkRequestsIds.postValue(it) }
			.handleErrors(
				R.string.error_survey_submission,
				mutableErrorMessage
			)
			.launchIn(viewModelScope)

		// flowOn moves only the upstream isReachable work to the IO dispatcher; onEach and the
		// posting run in viewModelScope's context.
		reachabilityListener
			.isReachable()
			.flowOn(dispatcherProvider.io())
			.onEach { isNetworkReachableMutable.postValue(it) }
			.launchIn(viewModelScope)


		// Re-register for push updates whenever a different effort is selected
		effortRepository.selectedEffort
			.filterNotNull()
			.distinctUntilChanged { old, new ->
				old.id == new.id
			}
			.transformLatest { emit(pushNotificationRepository.registerUpdatesFor(it)) }
			.onEach { result ->
				if (result is ApiResult.Failure || result is ApiResult.NetworkFailure) {
					// A Failure or NetworkFailure result only raises a non-blocking error;
					// exceptions thrown in the flow go to handleErrors and the blocking errorMessage
					// instead.
					nonBlockingErrorMutable.postValue(ErrorMessageWrapper(R.string.push_registration_failed))
				}
			}
			.handleErrors(R.string.register_for_updates_error, mutableErrorMessage)
			.launchIn(viewModelScope)
	}
}
