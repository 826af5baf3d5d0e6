/*
 * Declares how interactions are stored, queried, reset and uploaded, along with environment and
 * version labels. Queries return Flows that callers collect to get current lists, flags or counts.
 * Creating, resetting and submitting are suspend functions, so they must be called from a
 * coroutine.
 */
package com.galvanor.android.repositories

import android.location.Location

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Interaction
import com.galvanor.android.models.InteractionApiResponse
import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow

interface InteractionRepository {

    // environment
    val environment : String

    val versionName: String

    // interactions
    fun failedInteractions(): Flow<List<Interaction>>

    fun interactionsFor(effort: Effort): Flow<List<Interaction>>

    fun interactionsNotDownloaded(effort: Effort): Flow<List<Interaction>>

    fun pendingInteractions(): Flow<List<Interaction>>

    fun unsentInteractions(): Flow<List<Interaction>>

    fun processing(interactions: List<Interaction>): Flow<Unit>

    fun resetInteractions(): Flow<Unit>

    suspend fun resetInteraction(interactionId: String)

    /**
     * One overload records a disposition for several people with an optional location and notes;
     * the other records answers for a single person.
     */
    suspend fun create(
        disposition: Disposition,
        people: List<Person>,
        location: Location?,
        notes: String?
    )

    suspend fun create(answers: List<Answer>, person: Person, location: Location?)

    fun interactionFor(person: Person): Flow<Interaction?>

    fun interactionsUploadingFor(person: Person): Flow<Boolean>

    /**
     * Both the interaction id and its effort id are passed, and the outcome comes back as an
     * ApiResult for the caller to check.
     */
    suspend fun submitInteraction(interactionId: String, effortId: String): ApiResult<Unit>

    suspend fun setInteractionToError(interactionId: String, effortId: String)

    fun lastInteraction(person: Person): Flow<ApiResult<InteractionApiResponse>>

    fun pendingInteractionsCounts(): Flow<List<EffortPendingCount>>

}
