/*
 * Retrofit calls for push messaging: register a device token, refresh it with PUT, delete a
 * registration by id, and subscribe to an effort's pushes.
 */
package com.galvanor.android.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PushNotificationApi {
    @POST("mobile/v2/registration")
    suspend fun registerToken(@Body token: PushToken)

    @PUT("mobile/v2/registration")
    suspend fun refreshToken(@Body token: PushToken)

    @DELETE("mobile/v2/registration/{id}")
    suspend fun unregisterDevice(@Path("id") id: String)

    @POST("mobile/v2/subscribe")
    suspend fun subscribe(@Body effortToken: EffortPushToken)
}
