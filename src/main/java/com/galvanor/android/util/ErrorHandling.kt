/*
 * Routes failures from flows and suspend calls into an error LiveData, via postValue so it works
 * off the main thread, and into the crash reporter. The flow overloads wrap catch, so they only
 * see upstream exceptions, and the flow ends once one is handled. The suspend variant rethrows
 * CancellationException so cancellation still propagates.
 */
package com.galvanor.android.util

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun <T> Flow<T>.handleErrors(
    stringResourceId: Int,
    errorLiveData: MutableLiveData<ErrorMessageWrapper>
) =
    catch { throwable ->
        errorLiveData.postValue(ErrorMessageWrapper(stringResourceId, throwable.message))
        CrashReporter.logException(throwable)
    }

fun <T> Flow<T>.handleErrors(
    stringResourceId: Int,
    errorLiveData: MutableLiveData<ErrorMessageWrapper>,
    postCatch: () -> Unit
) =
    catch { throwable ->
        errorLiveData.postValue(ErrorMessageWrapper(stringResourceId, throwable.message))
        CrashReporter.logException(throwable)
        // Runs only after the error has been posted and logged.
        postCatch()
    }

suspend fun <T> handleErrors(
    stringResourceId: Int,
    errorLiveData: MutableLiveData<ErrorMessageWrapper>,
    funToHandle: suspend () -> T
) {
    try {
        funToHandle()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Exception) {
        errorLiveData.postValue(ErrorMessageWrapper(stringResourceId, throwable.message))
        CrashReporter.logException(throwable)
    }
}
