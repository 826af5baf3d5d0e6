/*
 * Rewrites every request under the _ah/api/ path prefix, adds API key and device ID query
 * parameters, then retries server errors. intercept rebuilds the request with the new URL but the
 * original method, body and headers, and doRequest sends it.
 */
package com.galvanor.android.api.interceptors

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class BaseInterceptor(
    private var apiKey: String,
    private var deviceId: String,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = makeDefaultUrl(chain.request().url)
        return doRequest(
            chain = chain,
            request = Request.Builder()
                .url(url)
                .method(chain.request().method, chain.request().body)
                .headers(chain.request().headers)
                .build()
        )
    }

    /**
     * Moves the original path under PATH_SEGMENT by removing all segments, adding the prefix, then
     * re-adding them. For example, mobile/v3/login becomes _ah/api/mobile/v3/login; existing query
     * parameters are kept, with key and deviceId added.
     */
    private fun makeDefaultUrl(originalUrl: HttpUrl): HttpUrl {
        val paths = originalUrl.pathSegments
        val partialUrlBuilder = originalUrl.newBuilder()
        repeat(paths.size) { partialUrlBuilder.removePathSegment(0) } // remove all segments to later add the PATH_SEGMENT
        partialUrlBuilder.addPathSegments(PATH_SEGMENT)
            .addQueryParameter(API_KEY, apiKey)
            .addQueryParameter(DEVICE_ID, deviceId)
        paths.forEach { partialUrlBuilder.addPathSegment(it) }
        return partialUrlBuilder.build()
    }

    private fun doRequest(chain: Interceptor.Chain, request: Request): Response {
        var response = chain.proceed(request)
        // Retries only start on a 5xx, but then continue on any unsuccessful code. tryCount runs
        // from 2 to 6, giving up to NUM_RETRIES (5) retries and six attempts in total.
        if (!response.isSuccessful && response.code >= 500) {
            var tryCount = 1
            do {
                tryCount++
                response.close()

                // Retry the request
                response = chain.proceed(request)
            } while (!response.isSuccessful && tryCount <= NUM_RETRIES)
        }
        return response
    }

    private companion object {
        private const val PATH_SEGMENT = "_ah/api/"
        private const val API_KEY = "key"
        private const val DEVICE_ID = "deviceId"
        private const val NUM_RETRIES = 5
    }
}
