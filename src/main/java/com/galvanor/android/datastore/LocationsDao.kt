/*
 * Room queries for locations within an effort, returned either as plain rows or as LocationDisplay
 * rows whose addresses Room loads through the relation.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Location
import kotlinx.coroutines.flow.Flow

@Dao
abstract class LocationsDao : BaseDao<Location>() {

    @Transaction
    @Query("SELECT * FROM location WHERE effortId = :effortId")
    abstract fun fetchLocationDisplayFromEffort(effortId: String): Flow<List<LocationDisplay>>


    @Transaction
    @Query("SELECT * FROM location WHERE effortId = :effortId")
    abstract fun fetchLocationFromEffort(effortId: String): Flow<List<Location>>

    /**
     * Matches addresses inside a box of ±0.009 latitude and ±0.012 longitude around the given
     * point. For example, latitude 40.000 matches addresses from 39.991 to 40.009. Unlike the Flow
     * queries, this is a one-shot suspend call.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM 
            location l 
        JOIN 
            address a
        ON l.addressGuid = a.guid 
        WHERE (:latitude BETWEEN a.latitude - .009 AND a.latitude + .009) 
            AND (:longitude BETWEEN a.longitude - .012 AND a.longitude + .012)
            AND a.effortId = :effortId
        """
    )
    abstract suspend fun fetchLocationDisplayFromEffortLatLng(
        effortId: String,
        latitude: Double,
        longitude: Double
    ): List<LocationDisplay>

    @Transaction
    @Query("SELECT * FROM location WHERE id = :locationId AND effortId = :effortId")
    abstract fun fetchLocationDisplayWith(
        locationId: String,
        effortId: String
    ): Flow<List<LocationDisplay>>
}
