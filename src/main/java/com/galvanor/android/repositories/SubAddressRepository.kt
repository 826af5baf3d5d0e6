/*
 * Declares lookup of a single sub-address, nullable, within an effort.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.SubAddress
import kotlinx.coroutines.flow.Flow

interface SubAddressRepository {
    fun subAddressWith(subAddressId: String, effortId: String): Flow<SubAddress?>
}
