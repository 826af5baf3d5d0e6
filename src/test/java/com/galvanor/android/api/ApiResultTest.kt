/*
 * Checks how toApiResult sorts the outcome of a suspend call: a returned value becomes Success, a
 * ConnectException or UnknownHostException becomes NetworkFailure, and an HTTP 401 response or any
 * other IOException becomes Failure.
 */
package com.galvanor.android.api

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The error mapping that decides between "check your connection" and the server's refusal. */
@RunWith(RobolectricTestRunner::class)
class ApiResultTest {

    private fun resultOf(error: Throwable) = runBlocking { toApiResult<String> { throw error } }

    @Test
    fun unreachableServerIsANetworkFailureAndARefusalAFailure() {
        assertEquals(ApiResult.Success("ok"), runBlocking { toApiResult { "ok" } })
        assertTrue(resultOf(ConnectException()) is ApiResult.NetworkFailure)
        assertTrue(resultOf(UnknownHostException()) is ApiResult.NetworkFailure)
        val refused = HttpException(Response.error<String>(401, "".toResponseBody()))
        assertTrue(resultOf(refused) is ApiResult.Failure)
        // A bare IOException gives Failure even though its subclasses above give NetworkFailure,
        // so the mapping cannot treat every IOException alike.
        assertTrue(resultOf(IOException("broken body")) is ApiResult.Failure)
    }
}
