/*
 * Turns the address DAO's query flows into flows of Address models for one effort, converting each
 * row with build() every time the query emits. The single-address lookup keeps only the first
 * matching row, and searches run either the ascending or the descending DAO query.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.AddressDao
import com.galvanor.android.datastore.OrderBy
import com.galvanor.android.models.Address
import com.galvanor.android.models.Effort
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AddressRepositoryImp @Inject constructor(
    private val addressDao: AddressDao,
    private val dispatcherProvider: DispatcherProvider
) : AddressRepository {

    override fun addressWith(addressId: String, effortId: String): Flow<Address?> {
        return addressDao
            .fetch(id = addressId, effortId = effortId)
            .map { it.firstOrNull()?.build() }
    }

    override fun addressesFor(effort: Effort): Flow<List<Address>> {
         return addressDao
            .fetchAllAddressesFor(effortId = effort.id)
            .map { addresses -> addresses.map { it.build() } }
    }

    override fun addressesFor(effort: Effort, searchString: String, orderBy: OrderBy): Flow<List<Address>> {
        // Every OrderBy value other than ASC falls through to the descending search.
        val flow = if (orderBy == OrderBy.ASC) {
            addressDao.searchAddressesAsc(effort.id, searchString)
        } else {
            addressDao.searchAddressesDesc(effort.id, searchString)
        }
        return flow.map { addresses -> addresses.map { it.build() } }
    }
}
