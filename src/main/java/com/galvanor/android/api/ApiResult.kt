package com.galvanor.android.api

/**
 * `out T` lets an ApiResult<Sub> be used where an ApiResult<Super> is expected.
 */
sealed class ApiResult<out T> {
 data class Success<out T>(val value: T) : ApiResult<T>()
 data class Failure<out T>(val error: Throwable) : ApiResult<T>()
 data class NetworkFailure<out T>(val error: Throwable) : ApiResult<T>()
}
