/*
 * Declares login by credentials, returning a Token result, and sign-in using such a Token.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.Token

interface LoginRepository {
    suspend fun login(request: LoginRequest): ApiResult<Token>

    suspend fun customLogin(token: Token)
}
