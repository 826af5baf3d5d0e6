/*
 * Room queries for the sub-addresses of an effort, either plain or with their people.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.SubAddress
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SubAddressDao : BaseDao<SubAddress>() {
    @Transaction
    @Query("SELECT * FROM subaddress WHERE effortId = :effortId")
    abstract fun fetchSubAddressesFor(effortId: String): Flow<List<SubAddress>>

    /**
     * subAddressId is matched against both person.id and subaddress.subcode. The join to the CTE
     * has no condition, so rows come back only when a person with that id exists.
     */
    @Transaction
    @Query("WITH personId AS (SELECT id FROM person WHERE id = :subAddressId)" +
            "SELECT * FROM subaddress JOIN personId WHERE subaddress.effortId = :effortId AND subaddress.subcode =:subAddressId")
    abstract fun fetchSubAddressDisplayFor(subAddressId: String, effortId: String): Flow<List<SubAddressDisplay>>
}
