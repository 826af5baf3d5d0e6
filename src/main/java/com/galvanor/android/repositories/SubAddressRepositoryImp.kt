/*
 * Exposes one stored sub-address, looked up by sub-address id and effort id, as a stream by
 * building a SubAddress model from the first display row the DAO returns.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.SubAddressDao
import com.galvanor.android.datastore.SubAddressDisplay
import com.galvanor.android.models.SubAddress
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubAddressRepositoryImp @Inject constructor(
    private val subAddressDao: SubAddressDao,
    private val dispatcherProvider: DispatcherProvider,
) : SubAddressRepository {

    /**
     * Emits null when the DAO list is empty and builds only the first row when there are several;
     * it emits again each time the DAO flow does.
     */
    override fun subAddressWith(subAddressId: String, effortId: String): Flow<SubAddress?> {
        return subAddressDao.fetchSubAddressDisplayFor(subAddressId, effortId)
            .map { subAddressDisplays: List<SubAddressDisplay> ->
                subAddressDisplays.firstOrNull()?.build()
            }
    }
}
