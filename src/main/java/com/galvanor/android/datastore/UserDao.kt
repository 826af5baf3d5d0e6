/*
 * Streams one user row, by default the one whose id is User.userId.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import com.galvanor.android.models.User
import kotlinx.coroutines.flow.Flow

@Dao
abstract class UserDao : BaseDao<User>() {

    @Query("SELECT * FROM user WHERE id = :id")
    abstract fun fetch(id: String = User.userId): Flow<User>

}
