/*
 * Declares address reads that return Kotlin Flows: all addresses of an effort, a list filtered by
 * a search string and ordered, or a single address that may be absent.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.OrderBy
import com.galvanor.android.models.Address
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow

interface AddressRepository {
    fun addressesFor(effort: Effort): Flow<List<Address>>

    fun addressesFor(
        effort: Effort,
        searchString: String,
        orderBy: OrderBy
    ): Flow<List<Address>>

    fun addressWith(addressId: String, effortId: String): Flow<Address?>
}
