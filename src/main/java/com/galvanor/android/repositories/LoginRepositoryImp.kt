/*
 * Builds the credential body for the login API and wraps that call in an ApiResult; sign-in to
 * Firebase Auth with a Token's custom token string is a separate step.
 */
package com.galvanor.android.repositories

import com.google.firebase.auth.FirebaseAuth
import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.LoginApi
import com.galvanor.android.api.Token
import com.galvanor.android.api.toApiResult
import com.galvanor.android.util.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

class LoginRepositoryImp @Inject constructor(
    private val loginApi: LoginApi,
    private val dispatcherProvider: DispatcherProvider
) :
    LoginRepository {

    override suspend fun login(request: LoginRequest): ApiResult<Token> {
        val map = HashMap<String, Any>()
        map["campaignCode"] = request.campaignCode
        map["username"] = request.username
        
        // A null or empty password leaves the key out, so the body then holds only campaignCode
        // and username.
        if (!request.password.isNullOrEmpty()) {
            map["password"] = request.password
        }

        return toApiResult { loginApi.login(map) }
    }

    override suspend fun customLogin(token: Token) {
        // await suspends until the sign-in task finishes and rethrows its failure, so errors reach
        // callers as exceptions, not an ApiResult.
        FirebaseAuth.getInstance()
            .signInWithCustomToken(token.token)
            .await()
    }
}
