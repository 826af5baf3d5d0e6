/*
 * Reads the addresses of one effort from Room as Flows, so collectors get fresh results whenever
 * the queried tables change. Every query filters by effortId first. Searches take raw text through
 * the public wrappers, which convert it before calling the abstract LIKE queries. Rows come back
 * as AddressDisplay values, which callers turn into Address models.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Address
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AddressDao: BaseDao<Address>() {

    /**
     * Runs inside a transaction. Because of LIMIT 1, the emitted list holds one element on a match
     * and is empty when the id and effortId pair matches nothing.
     */
    @Transaction
    @Query(""" 
        SELECT 
            * 
        FROM 
            Address 
        WHERE 
            effortId = :effortId 
        AND 
            id = :id 
        LIMIT 
            1 
    """)
    abstract fun fetch(id: String, effortId: String): Flow<List<AddressDisplay>>

    /**
     * Only fullAddress is matched against the pattern. The ascending and descending queries differ
     * solely in the ORDER BY direction on houseNumber.
     */
    @Transaction
    @Query("""
        SELECT 
            * 
        FROM 
            Address
        WHERE 
            effortId = :effortId
        AND
           (fullAddress LIKE :searchString)
        ORDER BY 
            houseNumber
            ASC
    """)
    abstract fun searchAddressesAscQuery(effortId: String, searchString: String): Flow<List<AddressDisplay>>

    @Transaction
    @Query("""
        SELECT 
            * 
        FROM 
            Address
        WHERE 
            effortId = :effortId
        AND
           (fullAddress LIKE :searchString)
        ORDER BY 
            houseNumber
            DESC
    """)
    abstract fun searchAddressesDescQuery(effortId: String, searchString: String): Flow<List<AddressDisplay>>

    /**
     * Callers pass raw search text here; the query extension converts it before it is bound to the LIKE
     * parameter.
     */
    fun searchAddressesAsc(effortId: String, searchString: String) = searchAddressesAscQuery(effortId, searchString.query)
    /**
     * Uses the same conversion as searchAddressesAsc, with rows ordered by houseNumber descending.
     */
    fun searchAddressesDesc(effortId: String, searchString: String) = searchAddressesDescQuery(effortId, searchString.query)

    /**
     * There is no ORDER BY, so the list comes in whatever order SQLite returns.
     */
    @Transaction
    @Query(""" 
        SELECT 
            * 
        FROM 
            Address 
        WHERE 
            effortId = :effortId 
    """)
    abstract fun fetchAllAddressesFor(effortId: String): Flow<List<AddressDisplay>>
}
