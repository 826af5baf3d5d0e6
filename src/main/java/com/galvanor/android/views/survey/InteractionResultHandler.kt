/*
 * Takes the result of an interaction request and branches on its three kinds: success, network
 * failure and failure.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.InteractionApiResponse

internal suspend fun InteractionResultHandler(
    result: ApiResult<InteractionApiResponse>
) {
    // No branch reacts to the result.
    when (result) {
        is ApiResult.Success -> {}
        is ApiResult.NetworkFailure -> {}
        is ApiResult.Failure -> {}
    }
}
