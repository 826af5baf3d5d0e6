/*
 * Fetches the person's last interaction from the remote API, saves it locally when it is newer
 * than the local copy, then passes the API result downstream. The result is emitted whether or not
 * the request succeeded, and only after any save has finished.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.toApiResult
import com.galvanor.android.models.Interaction
import com.galvanor.android.models.InteractionApiResponse
import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class LastInteractionTransform(
    private val repository: InteractionRepositoryImp,
    private val person: Person,
) {

    suspend fun transform(
        collector: FlowCollector<ApiResult<InteractionApiResponse>>,
        localValue: Interaction?
    ) {
        val result = toApiResult {
            repository.interactionApi.getLastInteraction(
                person.campaignId,
                person.effortId,
                person.guid
            )
        }

        // Only a success is built and compared; any other result skips the save. Equal timestamps
        // do not count as newer, so remote 100 against local 100 is not saved.
        if (result is ApiResult.Success) {

            val remoteInteraction = result.value.build(person)

            //First, check if remote is newer than the local interaction
            if (localValue == null ||
                remoteInteraction._timestamp > localValue._timestamp)
            {
                //next, store the remote interaction locally.
                repository.saveCoroutines(remoteInteraction)
            }
        }

        collector.emitAll(flowOf(result))
    }
}
