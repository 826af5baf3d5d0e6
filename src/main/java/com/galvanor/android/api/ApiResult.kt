/*
 * Turns a suspend call, or every item of a flow, into an ApiResult. Each caught exception is
 * sorted into network failure or plain failure. Only plain failures are reported to CrashReporter,
 * and for an HTTP error the request URL is logged first with its query string cut off.
 */
package com.galvanor.android.api

import android.util.Log
import com.google.firebase.FirebaseNetworkException
import com.galvanor.android.util.CrashReporter
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import retrofit2.HttpException

/**
 * NetworkFailure covers timeouts, refused connections, TLS errors, unresolved hosts and wrapped
 * Firebase network errors. Failure holds every other caught exception, including HTTP error
 * responses.
 */
sealed class ApiResult<out T> {
 data class Success<out T>(val value: T) : ApiResult<T>()
 data class Failure<out T>(val error: Throwable) : ApiResult<T>()
 data class NetworkFailure<out T>(val error: Throwable) : ApiResult<T>()
}

/**
 * Runs the call once. Exceptions outside the caught types, such as other runtime errors, propagate
 * to the caller unchanged.
 */
suspend fun <T> toApiResult(executeApiCallFunction: suspend () -> T): ApiResult<T> {

    val apiResult = try {
        ApiResult.Success(executeApiCallFunction())
    } catch(ex: SocketTimeoutException) {
        ApiResult.NetworkFailure(ex)
    } catch (ex: ConnectException) {
        ApiResult.NetworkFailure(ex)
    } catch (ex: HttpException) {
        ApiResult.Failure(ex)
    } catch (ex: SSLException){
        ApiResult.NetworkFailure(ex)
    }catch (ex: IOException){
        if(ex is UnknownHostException){
            ApiResult.NetworkFailure(ex)
        } else if(ex.cause is ExecutionException && ex.cause?.cause is FirebaseNetworkException){
            ApiResult.NetworkFailure(ex)
        } else {
            ApiResult.Failure(ex)
        }
    }

    // Successes and network failures are returned without any logging.
    if (apiResult is ApiResult.Failure) {
        when (apiResult.error){
            is HttpException -> {
                // cut url params from request
                val req = apiResult.error.response()?.raw()?.networkResponse?.request?.url
                // A null URL becomes the string null, which has no question mark, so no message is
                // logged for it.
                val reqString = req.toString()
                val endQuestionMarkIx = reqString.indexOf("?")
                // For a URL ending in /items?page=2, only the part ending in /items is logged,
                // which keeps query parameters out of crash reports. A URL without a query logs no
                // message here.
                if(endQuestionMarkIx > -1) {
                    CrashReporter.logMessage(
                        reqString.substring(0, endQuestionMarkIx),
                        Log.ERROR
                    )
                }
            }
        }
        CrashReporter.logException(apiResult.error)
    }

    return apiResult
}

/**
 * Every upstream value becomes Success(Unit), so the values themselves are dropped. An empty flow
 * emits nothing, and a failing flow emits its successes so far, then one result for the error,
 * then completes.
 */
fun <T> Flow<T>.toApiResult(): Flow<ApiResult<Unit>> {
    /* Create Flow of type ApiResult that collects the original flow and maps its values and errors to ApiResult */
    return flow {
        try {
            // Execute original flow, but forget about results.
            collect {
                // Each collected value is reported as success
                emit(ApiResult.Success(Unit))
            }

        } catch(ex: SocketTimeoutException) {
            emit(ApiResult.NetworkFailure(ex))
        } catch (ex: ConnectException) {
            emit(ApiResult.NetworkFailure(ex))
        } catch (ex: HttpException) {
            emit(ApiResult.Failure(ex))
        } catch (ex: SSLException){
            emit(ApiResult.NetworkFailure(ex))
        }catch (ex: IOException){
            if(ex is UnknownHostException){
                emit(ApiResult.NetworkFailure(ex))
            } else if(ex.cause is ExecutionException && ex.cause?.cause is FirebaseNetworkException){
                emit(ApiResult.NetworkFailure(ex))
            }else {
                emit(ApiResult.Failure(ex))
            }
        }

    }.onEach { apiResult ->
        if (apiResult is ApiResult.Failure) {
            // Runs for each emitted result before it reaches the collector, with the same URL
            // trimming and exception reporting as the suspend version.
            when (apiResult.error){
                is HttpException -> {
                    // cut url params from request
                    val req = apiResult.error.response()?.raw()?.networkResponse?.request?.url
                    val reqString = req.toString()
                    val endQuestionMarkIx = reqString.indexOf("?")
                    if(endQuestionMarkIx > -1) {
                        CrashReporter.logMessage(
                            reqString.substring(0, endQuestionMarkIx),
                            Log.ERROR
                        )
                    }
                }
            }
            CrashReporter.logException(apiResult.error)
        }
    }
}
