/*
 * Keeps survey and disposition interactions in the local store, attaches their answers, and
 * uploads them to the server. Read methods expose DAO flows, and where the DAO returns
 * entity-plus-answers pairs, the answers are copied onto each interaction. The two create methods
 * build UNSENT interactions and skip any that duplicate an existing one for the same person GUID
 * and disposition. Each create sets the person's status and dispositions, then saves on the IO
 * dispatcher. For upload, processing marks records SENDING and submitInteraction replaces the
 * local record with the server's id and GUID. A rejected submission is marked ERROR, and
 * resetInteractions returns SENDING records to UNSENT.
 */
package com.galvanor.android.repositories

import android.location.Location
import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.InteractionApi
import com.galvanor.android.api.toApiResult
import com.galvanor.android.datastore.AnswerDao
import com.galvanor.android.datastore.InteractionDao
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Interaction
import com.galvanor.android.models.InteractionApiResponse
import com.galvanor.android.models.Person
import com.galvanor.android.models.enums.InteractionStatus
import com.galvanor.android.models.enums.InteractionType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.DispatcherProvider
import com.galvanor.android.util.DuplicateInteractionInsertionException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

class InteractionRepositoryImp(
    internal val interactionDao: InteractionDao,
    private val answerDao: AnswerDao,
    internal val interactionApi: InteractionApi,
    internal val personRepository: PersonRepository,
    override val versionName: String,
    override val environment: String,
    private val dispatcherProvider: DispatcherProvider
) : InteractionRepository {

    override fun pendingInteractions(): Flow<List<Interaction>> = interactionDao.fetchPendingInteractions()

    override fun failedInteractions(): Flow<List<Interaction>> = interactionDao.fetchFailedInteractions()

    /**
     * Picks the first record the DAO returns for the person's effort and GUID, so it emits null
     * when the person has none.
     */
    override fun interactionFor(person: Person): Flow<Interaction?> = interactionDao
        .fetchForPerson(person.effortId, person.guid).map { interactions -> interactions.firstOrNull() }

    /**
     * Copies each row's answers onto its interaction object in place, so the emitted interactions
     * carry their answers.
     */
    override fun interactionsFor(effort: Effort): Flow<List<Interaction>> = interactionDao
        .fetchFromEffort(effort.id).map { interactionsWithAnswers ->
            interactionsWithAnswers.map { it.interaction.apply { answers = it.answers } }
        }

    /**
     * Coordinates, accuracy and the disposition are fixed here. A null location stores 0.0
     * latitude and longitude and 0 accuracy.
     */
    override suspend fun create(answers: List<Answer>, person: Person, location: Location?) {
        // Survey answers are always recorded under disposition 1.
        val interaction = Interaction(
            UUID.randomUUID().toString(),
            person.effortId,
            person.campaignId,
            person.guid,
            Date().time,
            null,
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            location?.accuracy ?: 0f,
            1,
            "",
            person,
            InteractionStatus.UNSENT
        )

        // The duplicate check runs before the person is modified. A duplicate is only logged, and
        // the method returns without saving anything or changing the person.
        if (interactionDao.interactionExists(person.guid, interaction.dispositionId)) {
            val errorMessage = buildInteractionDuplicateErrorMessage(interaction.id, interaction.dispositionId,
                person.personId, interaction.personGUID, interaction.effortId)
            CrashReporter.logException(DuplicateInteractionInsertionException(errorMessage))
            return
        }

        // The person is updated only after the check passes, so its status and both dispositions
        // match the interaction saved with it.
        person.status = PersonStatus.VISITED
        person.dispositionId = 1
        person.workerDispositionId = 1
        interaction.answers = answers

        // Only the save runs on the IO dispatcher. The duplicate check above runs on the caller's
        // context.
        return withContext(dispatcherProvider.io()) {
            saveWithPerson(person, location, interaction)
        }
    }

    /**
     * Builds one interaction per person with its own UUID and timestamp. A null note is stored as
     * an empty string.
     */
    override suspend fun create(disposition: Disposition, people: List<Person>, location: Location?, notes: String?) {
        val interactions = mutableListOf<Interaction>()
        val interactionPersons = mutableListOf<Person>()

        people.forEach { person ->
            val interaction = Interaction(
                UUID.randomUUID().toString(),
                person.effortId,
                person.campaignId,
                person.guid,
                Date().time,
                null,
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0,
                location?.accuracy ?: 0f,
                disposition.dispositionId,
                notes ?: "",
                person,
                InteractionStatus.UNSENT
            )

            // Retries may be recorded more than once for the same person.
            if (disposition.type != InteractionType.RETRY &&
                interactionDao.interactionExists(person.guid, disposition.dispositionId)
            ) {
                // A duplicate drops only that person. The others are still collected and saved,
                // and the skipped person's fields stay untouched.
                val errorMessage = buildInteractionDuplicateErrorMessage(interaction.id, interaction.dispositionId,
                    person.personId, interaction.personGUID, interaction.effortId)
                CrashReporter.logException(DuplicateInteractionInsertionException(errorMessage))
            } else {
                // Status comes from the disposition type, and both disposition ids on the person
                // take the chosen disposition.
                person.status = disposition.type.getStatus()
                person.dispositionId = disposition.dispositionId
                person.workerDispositionId = disposition.dispositionId

                interactions.add(interaction)
                interactionPersons.add(person)
            }
        }

        // Runs even when every person was skipped or the list was empty, so the save may receive
        // empty lists.
        withContext(dispatcherProvider.io()) {
            saveWithPeople(interactionPersons, location, interactions)
        }
    }

    /**
     * Builds the text for the duplicate log, for example "Attempted to insert duplicate for
     * interaction with interactionId: a, dispositionId: 1, personId: p, personGUID: g, effortId:
     * e".
     */
    private fun buildInteractionDuplicateErrorMessage(interactionId: String, dispositionId: Int, personId: String, personGUID: String, effortId: String): String {
        val sb = StringBuilder()
        sb.append("Attempted to insert duplicate for interaction with ")
        sb.append("interactionId: $interactionId, ")
        sb.append("dispositionId: $dispositionId, ")
        sb.append("personId: $personId, ")
        sb.append("personGUID: $personGUID, ")
        sb.append("effortId: $effortId")
        return sb.toString()
    }

    /**
     * Each answer is stamped with the interaction's id before both writes, so the answers point at
     * the record being saved.
     */
    internal suspend fun saveCoroutines(interaction: Interaction) {
        interaction.answers.forEach { answer ->
            answer.interactionId = interaction.id
        }
        interactionDao.saveCoroutines(interaction)
        answerDao.saveCoroutines(interaction.answers)
    }

    /**
     * Stamps every interaction's answers with that interaction's id before they are written.
     */
    internal suspend fun saveCoroutines(interactions: List<Interaction>) =
        interactions.forEach { interaction ->
            interaction.answers.forEach { answer ->
                answer.interactionId = interaction.id
            }
            interactionDao.saveCoroutines(interactions)
            answerDao.saveCoroutines(interaction.answers)
        }

    /**
     * Returns the raw rows without answers attached.
     */
    private fun interactionsForPerson(person: Person): Flow<List<Interaction>> = interactionDao
        .fetchForPerson(person.effortId, person.guid)

    /**
     * take(1) makes this a one-shot snapshot. It emits true if any stored interaction for the
     * person is SENDING, false for an empty list, and then completes.
     */
    override fun interactionsUploadingFor(person: Person): Flow<Boolean> = flow {
        interactionsForPerson(person).take(1).collect { interactions ->
            emit(interactions.any { it.processingStatus == InteractionStatus.SENDING })
        }
    }

    /**
     * Like interactionsFor, answers are copied onto each unsent interaction.
     */
    override fun unsentInteractions(): Flow<List<Interaction>> = interactionDao.fetchUnsentWithAnswers()
        .map { interactionsWithAnswers ->
            interactionsWithAnswers.map { it.interaction.apply { answers = it.answers } }
        }

    override fun pendingInteractionsCounts(): Flow<List<EffortPendingCount>> = interactionDao
        .fetchEffortPendingCounts()

    /**
     * A cold flow, so nothing is marked until it is collected. Each interaction is set to SENDING
     * and saved one by one, then Unit is emitted once, even for an empty list.
     */
    override fun processing(interactions: List<Interaction>): Flow<Unit> = flow {
        interactions.forEach { interaction ->
            interaction.processingStatus = InteractionStatus.SENDING
            interactionDao.saveCoroutines(interaction)
        }
        emit(Unit)
    }

    /**
     * Loads the interaction with its answers from the first emission. If it is missing, this
     * returns Failure without calling the API.
     */
    override suspend fun submitInteraction(interactionId: String, effortId: String): ApiResult<Unit> {
        val interaction = interactionDao.fetchInteractionWithAnswers(interactionId, effortId)
            .map { interactionsWithAnswers ->
                interactionsWithAnswers.firstOrNull()?.let { it.interaction.apply { answers = it.answers } }
            }.first() ?: return ApiResult.Failure(
            Exception("Interaction $interactionId not found")
        )

        // Wraps the API call's outcome as Success, Failure or NetworkFailure, which the branches
        // below handle.
        val apiResult = toApiResult { submitInteractionApiResult(interactionApi, interaction) }

        return when (apiResult) {
            is ApiResult.Success -> {
                // Read before the apply block writes the server GUID into person.guid, so the
                // person can still be found under its old GUID.
                val oldPersonGUID = interaction.person.guid
                // The server may issue a new id and person GUID. The local record is therefore
                // rebuilt rather than updated, and answers are reattached because they are
                // assigned after construction throughout this class.
                val submittedInteraction = interaction.copy(
                    id = apiResult.value.surveyInteractionId,
                    personGUID = apiResult.value.personGuid,
                    processingStatus = InteractionStatus.SENT,
                    timeSent = Date()
                ).apply {
                    answers = interaction.answers
                    person.guid = apiResult.value.personGuid
                }

                // Moves the person in this effort from the old GUID to the one the server
                // returned.
                personRepository.updatePerson(
                    interaction.effortId,
                    oldPersonGUID,
                    apiResult.value.personGuid
                )
                // The old row is deleted before the new one is saved. The save then restamps the
                // answers with the server's interaction id.
                interactionDao.deleteCoroutines(interaction)
                saveCoroutines(submittedInteraction)

                ApiResult.Success(Unit)
            }

            is ApiResult.Failure -> {
                // A rejected submission clears timeSent and is stored as ERROR together with its
                // answers.
                interaction.timeSent = null
                interaction.processingStatus = InteractionStatus.ERROR
                saveCoroutines(interaction)

                ApiResult.Failure(apiResult.error)
            }

            is ApiResult.NetworkFailure -> {
                // The stored record is left unchanged, so it keeps whatever status it had, such as
                // SENDING, until resetInteraction runs.
                ApiResult.NetworkFailure(apiResult.error)
            }
        }
    }

    /**
     * Uses the same lookup as submitInteraction but throws when the record is missing. The record
     * is stored as ERROR with timeSent cleared.
     */
    override suspend fun setInteractionToError(interactionId: String, effortId: String) {
        val interaction = interactionDao.fetchInteractionWithAnswers(interactionId, effortId)
            .map { interactionsWithAnswers ->
                interactionsWithAnswers.firstOrNull()?.let { it.interaction.apply { answers = it.answers } }
            }.first()
            ?: throw Exception("Could not find interaction from failed submission.")
        interaction.timeSent = null
        interaction.processingStatus = InteractionStatus.ERROR
        saveCoroutines(interaction)
    }

    /**
     * Takes one snapshot of SENDING interactions and resets each by id. It then emits Unit once,
     * even when there were none.
     */
    override fun resetInteractions(): Flow<Unit> = interactionDao
        .fetchWith(InteractionStatus.SENDING.toString()).take(1).flatMapLatest { interactions ->
            flow {
                interactions.forEach { interaction -> resetInteraction(interaction.id) }
                emit(Unit)
            }
        }

    /**
     * Reads only the first emission and throws if no record has this id. Only the status changes
     * to UNSENT, and answers are not rewritten.
     */
    override suspend fun resetInteraction(interactionId: String) {
        val interaction = interactionDao.fetchWithId(interactionId).first().firstOrNull() ?:
        throw Exception("Could not find interaction for ID")
        interaction.processingStatus = InteractionStatus.UNSENT
        interactionDao.saveCoroutines(interaction)
    }

    /**
     * Re-emits whenever the person's stored interaction changes: each time the server's last
     * interaction is fetched, saved when newer than the stored one, and its result emitted.
     */
    override fun lastInteraction(person: Person): Flow<ApiResult<InteractionApiResponse>> = interactionFor(person)
        .transform { LastInteractionTransform(this@InteractionRepositoryImp, person).transform(this, it) }

    /**
     * Passes false as the downloaded flag and attaches answers as in the other list queries.
     */
    override fun interactionsNotDownloaded(effort: Effort): Flow<List<Interaction>> = interactionDao
        .fetchInteractionsNotDownloaded(effort.id, false)
        .map { interactionsWithAnswers ->
            interactionsWithAnswers.map { it.interaction.apply { answers = it.answers } }
        }
}
