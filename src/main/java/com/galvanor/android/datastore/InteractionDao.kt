/*
 * Declares Room queries over the interaction table. Most return Flows that re-emit whenever the
 * queried tables change. Queries returning InteractionWithAnswers have Room load each row's
 * answers through the relation, and callers then call build to attach them. The pending-count
 * query ranks each person's interactions by completion time so that only the newest one per person
 * is counted.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Interaction
import com.galvanor.android.repositories.EffortPendingCount
import kotlinx.coroutines.flow.Flow

@Dao
abstract class InteractionDao : BaseDao<Interaction>() {

    /**
     * Returns the newest rows first. Both effortId and personGuid must match, so the same person's
     * interactions in another effort are left out.
     */
    @Transaction
    @Query(
        "SELECT * FROM interaction WHERE effortId = :effortId AND personGuid = :personGuid " +
                "ORDER BY completed DESC"
    )
    abstract fun fetchForPerson(
        effortId: String,
        personGuid: String
    ): Flow<List<Interaction>>

    @Query(
        """
        SELECT EXISTS(
          SELECT 1 FROM interaction
          where personGuid = :personGuid
            AND dispositionId = :dispositionId
        )
            """
    )
    /**
     * Returns true if any row matches the person and disposition in any effort, since the query
     * has no effortId filter.
     */
    abstract suspend fun interactionExists(personGuid: String, dispositionId: Int): Boolean

    @Transaction
    @Query("SELECT * FROM interaction WHERE effortId = :effortId ORDER BY completed DESC")
    abstract fun fetchInteractionsFromEffort(effortId: String): Flow<List<Interaction>>

    /**
     * ROW_NUMBER restarts for each personGuid, so row_num = 1 keeps only that person's latest
     * interaction across all efforts. For example, a knock followed by a later disposition 14 adds
     * one to prays, not knocks. The LEFT JOIN keeps rows with no leaderNotificationDisposition, so
     * they count toward eventCount but not toward appointments.
     */
    @Transaction
    @Query(
        """
        WITH latestInteractions AS 
            (SELECT *, ROW_NUMBER() 
            OVER (PARTITION BY personGuid ORDER BY completed DESC) row_num
            FROM interaction)
        SELECT COUNT(*) eventCount, 
               SUM(CASE WHEN latestInteractions.dispositionId = 3 THEN 1 ELSE 0 END) AS knocks, 
               SUM(CASE WHEN ln.name = 'Appointment' THEN 1 ELSE 0 END) AS appointments, 
               SUM(CASE WHEN latestInteractions.dispositionId = 14 THEN 1 ELSE 0 END) AS prays
        FROM latestInteractions
        JOIN location l
            ON latestInteractions.locationId = l.id
        JOIN address a
            ON l.addressGuid = a.guid
            AND a.isPrimary = true
        LEFT OUTER JOIN leaderNotificationDisposition ln
            ON latestInteractions.dispositionId = ln.dispositionId
        WHERE row_num = 1"""
    )
    abstract fun fetchEffortPendingCounts(): Flow<List<EffortPendingCount>>

    @Transaction
    @Query("SELECT * FROM interaction WHERE effortId = :effortId")
    abstract fun fetchFromEffort(effortId: String): Flow<List<InteractionWithAnswers>>

    /**
     * downloaded is compared with status, so passing false returns the rows not yet downloaded and
     * passing true returns the rest.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM interaction 
        WHERE effortId =:effortId AND downloaded = :status 
        """
    )
    abstract fun fetchInteractionsNotDownloaded(
        effortId: String,
        status: Boolean
    ): Flow<List<InteractionWithAnswers>>

    @Transaction
    @Query("SELECT * FROM interaction WHERE status =:status")
    abstract fun fetchWith(status: String): Flow<List<Interaction>>

    @Transaction
    @Query("SELECT * FROM interaction WHERE id = :interactionId")
    abstract fun fetchWithId(interactionId: String): Flow<List<Interaction>>

    @Transaction
    @Query(
        """
        SELECT * FROM interaction
        WHERE status = "Completed"
    """
    )
    abstract fun fetchPendingInteractions(): Flow<List<Interaction>>

    /**
     * With a single id the IN acts as equality, and the effortId must match too.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM  interaction
        WHERE interaction.id IN (:id) AND interaction.effortId = :effortId
    """
    )
    abstract fun fetchInteractionWithAnswers(
        id: String,
        effortId: String
    ): Flow<List<InteractionWithAnswers>>

    /**
     * Rows with no answerGuid are skipped. Any status other than Uploaded counts as unsent.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM interaction
        WHERE status != "Uploaded" AND answerGuid IS NOT NULL
    """
    )
    abstract fun fetchUnsentWithAnswers(): Flow<List<InteractionWithAnswers>>

    @Transaction
    @Query(
        """
        SELECT * FROM interaction
        WHERE interaction.status = "Failed"
    """
    )
    abstract fun fetchFailedInteractions(): Flow<List<Interaction>>
}
