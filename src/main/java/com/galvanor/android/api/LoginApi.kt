/*
 * Posts a free-form login body map and returns the resulting Token.
 */
package com.galvanor.android.api

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    @POST("mobile/v3/login")
    suspend fun login(@Body body: @JvmSuppressWildcards Map<String, Any?>): Token
}
