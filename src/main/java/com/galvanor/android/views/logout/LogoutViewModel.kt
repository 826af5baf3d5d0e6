/*
 * Logs the user out as soon as the ViewModel is created and exposes the outcome as two read-only
 * LiveData streams. Each of the three ApiResult branches posts completion, so the screen always
 * moves on, and Failure also posts an error message.
 */
package com.galvanor.android.views.logout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.handleErrors
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class LogoutViewModel @Inject constructor(internal val userRepository: UserRepository) :
    BaseViewModel() {

    internal val logoutCompleteMutable = MutableLiveData<Unit>()
    val logoutComplete: LiveData<Unit>
        get() = logoutCompleteMutable
    internal val nonBlockingErrorMutable = MutableLiveData<ErrorMessageWrapper>()
    val nonBlockingErrorMessage: LiveData<ErrorMessageWrapper>
        get() = nonBlockingErrorMutable

    init {
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // handleErrors receives the logout error string and the error LiveData as the channel
            // for reporting problems raised inside the block.
            handleErrors(
                stringResourceId = R.string.error_logout,
                errorLiveData = nonBlockingErrorMutable
            ) {
                when (userRepository.logoutUser()) {
                    is ApiResult.Success -> logoutCompleteMutable.postValue(Unit)
                    is ApiResult.Failure -> {
                        // The error is posted before completion, so a failed server logout still
                        // tells the user and then leaves the screen.
                        nonBlockingErrorMutable.postValue(ErrorMessageWrapper(R.string.error_logout))
                        logoutCompleteMutable.postValue(Unit)
                    }
                    is ApiResult.NetworkFailure -> {
                        // A network failure completes the logout without posting any error
                        // message.
                        logoutCompleteMutable.postValue(Unit)
                    }
                }
            }
        }
    }
}
