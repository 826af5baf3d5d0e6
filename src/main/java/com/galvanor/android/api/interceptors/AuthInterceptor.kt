/*
 * Adds a Firebase ID token as a bearer Authorization header to every request passing through this
 * OkHttp interceptor. intercept sends the request with the cached token first. On a 401 it reports
 * the event, forces a token refresh and sends the request once more, returning that second
 * response whatever its code. getAuthToken blocks the calling thread on the Firebase task and
 * turns each failure into an IOException, which OkHttp hands back to the caller as a failed call.
 */
package com.galvanor.android.api.interceptors

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.galvanor.android.util.CrashReporter

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = getAuthToken(false)
        var response = chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        )
        if (response.code == 401) {
            // normally authToken would be refreshed if this happened. but it doesn't..
            val exception = Exception("401-UnAuthorized")
            CrashReporter.logException(exception)
            CrashReporter.logMessage("A 401 happened because a necessary token refresh didn't occur. Please check the device time")
            // Closing releases the first response's connection before the chain is called a second
            // time.
            response.close()

            // force a token refresh
            val updatedToken = getAuthToken(true)
            response = chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer $updatedToken")
                    .build()
            )
        }
        return response
    }

    @Throws(IOException::class)
    fun getAuthToken(isRefresh: Boolean): String {
        val theUser = FirebaseAuth.getInstance().currentUser ?: throw IOException("User is not logged in.")
        val token = try {
            Tasks.await(theUser.getIdToken(isRefresh)).token
        } catch (e: FirebaseNetworkException) {
            throw IOException("No network available: ${e.message}", e)
        } catch (e: Exception) {
            throw IOException("Could not get token: ${e.message}", e)
        }
        return token ?: throw IOException("Token is null")
    }
}
