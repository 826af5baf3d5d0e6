/*
 * Drives a sign-in screen that takes a campaign code, username and password. The view pushes field
 * text and sign-in taps into broadcast channels, and each value sent to signInChannel becomes a
 * login request built from the three current field values. Two separate collectors consume those
 * requests. One posts per-field validity so blank fields are flagged. The other drops incomplete
 * requests, logs in on the IO dispatcher, saves the user and registers a push token, then maps the
 * outcome onto LiveData for success, login errors, blocking messages and non-blocking push
 * warnings.
 */
package com.galvanor.android.views.login

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvanor.android.R
import com.galvanor.android.api.ApiResult
import com.galvanor.android.repositories.LoginRepository
import com.galvanor.android.repositories.LoginRequest
import com.galvanor.android.repositories.PushNotificationRepository
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.DispatcherProvider
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.SingleLiveEvent
import com.galvanor.android.util.handleErrors
import com.galvanor.android.util.metrics.TCAnalyticUserProperty
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class LoginCampaignCodeFragmentViewModel
@Inject constructor(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences,
    private val pushNotificationRepository: PushNotificationRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    // The second collector posts NOT_AUTHORIZED when a login failure's message contains "401", and
    // SYSTEM_ERROR for any other failure.
    enum class LoginError {
        NOT_AUTHORIZED,
        SYSTEM_ERROR
    }

    // Blocking messages go here: a network failure during login, and any exception that
    // handleErrors catches in either collector.
    private val mutableErrorMessage = SingleLiveEvent<ErrorMessageWrapper>()
    private val campaignCodeValidMutable = MutableLiveData<Boolean>()
    private val usernameValidMutable = MutableLiveData<Boolean>()
    private val passwordValidMutable = MutableLiveData<Boolean>()
    // Void-typed and posted with null, so observers react only to the emission itself.
    private val signInSuccessMutable = MutableLiveData<Void>()
    private val signInErrorMutable = SingleLiveEvent<LoginError>()
    // Push-token problems go here instead of to signInError, so a login that succeeded is still
    // reported as a success.
    private val nonBlockingErrorMutable = SingleLiveEvent<ErrorMessageWrapper>()

    val campaignCodeValid: LiveData<Boolean>
        get() = campaignCodeValidMutable
    val usernameValid: LiveData<Boolean>
        get() = usernameValidMutable
    val passwordValid: LiveData<Boolean>
        get() = passwordValidMutable
    val signInSuccess: LiveData<Void>
        get() = signInSuccessMutable
    val signInError: LiveData<LoginError>
        get() = signInErrorMutable
    val errorMessage: LiveData<ErrorMessageWrapper>
        get() = mutableErrorMessage
    val nonBlockingError: LiveData<ErrorMessageWrapper>
        get() = nonBlockingErrorMutable

    // The same key pre-fills dataCache at construction and is rewritten after each successful
    // login.
    val CAMPAIGN_CODE_SHARED_PREF_KEY = "campaign_code"

    // Streams for registered observables.
    val campaignCodeChannel = ConflatedBroadcastChannel("")
    val usernameChannel = ConflatedBroadcastChannel("")
    val passwordChannel = ConflatedBroadcastChannel("")
    // This channel has no initial value, so no request is built until the first send, while the
    // field channels start at "" so their value can always be read.
    val signInChannel = ConflatedBroadcastChannel<Unit>()

    data class DataCache(
        var campaignCode: String = ""
    )

    // A missing preference falls back to "". This cache is filled only once, at construction.
    val dataCache = DataCache(sharedPreferences.getString(CAMPAIGN_CODE_SHARED_PREF_KEY, "") ?: "")

    init {
        // The map reads each channel's current value when the sign-in signal arrives, so the
        // request holds the latest typed text. Each launchIn below collects this flow with its own
        // subscription.
        val loginRequests = signInChannel.asFlow()
            .map {
                LoginRequest(
                    campaignCodeChannel.value,
                    usernameChannel.value,
                    passwordChannel.value
                )
            }

        loginRequests
            .onEach { loginRequest ->
                val username = loginRequest.username
                val campaignCode = loginRequest.campaignCode

                // Show errors when user attempts sign in with blank fields.
                campaignCodeValidMutable.postValue(campaignCode.isNotEmpty())
                usernameValidMutable.postValue(username.isNotEmpty())
                // The password is always reported valid, and the login filter below does not check
                // it either.
                passwordValidMutable.postValue(true)
            }
            .handleErrors(R.string.login_attempt_offline, mutableErrorMessage)
            .launchIn(viewModelScope)

        // For example, campaign code "ABC" with username "" is dropped here, while the first
        // collector posts usernameValid false.
        loginRequests
            // Only continue with non-empty fields.
            .filter { loginRequest ->
                loginRequest.campaignCode.isNotEmpty() && loginRequest.username.isNotEmpty()
            }
            // Log in, then save the user and register the push token.
            .transformLatest { loginRequest ->
                when (val loginResult = loginRepository.login(loginRequest)) {
                    is ApiResult.Success -> {
                        val token = loginResult.value
                        // These calls run one after another in one coroutine. If a newer request
                        // arrives, transformLatest cancels this block and emits nothing for the
                        // older request.
                        loginRepository.customLogin(token)
                        userRepository.saveUser()
                        val tokenRegistrationResult = pushNotificationRepository.registerToken()
                        emit(
                            Triple(
                                loginRequest.campaignCode,
                                loginResult,
                                tokenRegistrationResult
                            )
                        )
                    }
                    is ApiResult.Failure -> {
                        // A null third element marks that token registration was never attempted.
                        emit(Triple(loginRequest.campaignCode, loginResult, null))
                    }
                    is ApiResult.NetworkFailure -> {
                        emit(Triple(loginRequest.campaignCode, loginResult, null))
                    }
                }
            }
            .flowOn(dispatcherProvider.io())
            .onEach {
                // flowOn affects only the steps above it, so this block runs in viewModelScope's
                // context.
                val (campaignCode, signInResult, tokenRegistrationResult) = it

                when (signInResult) {
                    is ApiResult.Success -> {
                        with(sharedPreferences.edit()) {
                            putString(CAMPAIGN_CODE_SHARED_PREF_KEY, campaignCode)
                            // commit writes the preference synchronously, before analytics and the
                            // success event.
                            commit()
                        }
                        TCAnalytics.setUserProperty(
                            campaignCode,
                            TCAnalyticUserProperty.CampaignCode
                        )
                        TCAnalytics.logEvent(TCAnalyticsEvent.Login)
                        signInSuccessMutable.postValue(null)
                    }
                    is ApiResult.Failure -> {
                        // The status is detected only through the exception message text, and a
                        // null message counts as a system error.
                        if (signInResult.error.message?.contains("401") == true) {
                            // The credentials were rejected.
                            signInErrorMutable.postValue(LoginError.NOT_AUTHORIZED)
                        } else {
                            // Any other failure: report it and display a basic system error.
                            CrashReporter.logException(
                                signInResult.error,
                                "System error when logging in with campaign code"
                            )
                            signInErrorMutable.postValue(LoginError.SYSTEM_ERROR)
                        }
                    }
                    is ApiResult.NetworkFailure -> {
                        // Display a warning in the UI
                        mutableErrorMessage.postValue(
                            ErrorMessageWrapper(R.string.network_unavailable_login)
                        )
                    }
                }

                // Only a successful login carries a registration result, so failed logins skip
                // this block entirely.
                if (tokenRegistrationResult != null) {
                    when (tokenRegistrationResult) {
                        is ApiResult.Failure -> {
                            CrashReporter.logException(
                                tokenRegistrationResult.error,
                                "FCM token registration failed."
                            )
                            nonBlockingErrorMutable.postValue(
                                ErrorMessageWrapper(R.string.push_registration_failed)
                            )
                        }
                        is ApiResult.NetworkFailure -> {
                            nonBlockingErrorMutable.postValue(
                                ErrorMessageWrapper(R.string.network_unavailable)
                            )
                        }
                        is ApiResult.Success -> { }
                    }
                }
            }
            .handleErrors(R.string.unexpected_error, mutableErrorMessage)
            .launchIn(viewModelScope)
    }
}
