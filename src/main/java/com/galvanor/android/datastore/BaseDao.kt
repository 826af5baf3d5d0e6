/*
 * Gives every DAO shared insert, update, delete and save operations for its entity type, in
 * blocking and suspend forms. Inserts ignore conflicts, and Room reports -1 for each row it skips.
 * The save methods read those results and update only the skipped rows, all inside one
 * transaction, so a single call both creates new rows and overwrites existing ones. Subclasses add
 * their own queries on top.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Abstracted Room basics
 */
@Dao
abstract class BaseDao<in T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entities: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertCoroutines(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertCoroutines(entities: List<T>): List<Long>

    /**
     * Room matches rows to update by primary key; REPLACE governs constraint conflicts that the
     * update itself causes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entity: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entities: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateCoroutines(entity: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateCoroutines(entities: List<T>)

    @Delete
    abstract suspend fun deleteCoroutines(entity: T)

    @Delete
    abstract suspend fun deleteCoroutines(entities: List<T>)

    /**
     * Inserts the entity, falling back to an update when the insert is
     * ignored because it already exists.
     */
    @Transaction
    open fun save(entity: T) {
        val id = insert(entity)
        if (id == -1L) {
            update(entity)
        }
    }

    @Transaction
    open fun save(entities: List<T>) {
        // The returned ids line up with entities by position, so index i maps back to entities[i].
        // For [a, b, c] with results [5, -1, 7], only b goes to update.
        val insertResult = insert(entities)
        val updateList = ArrayList<T>()

        for (i in 0 until insertResult.size) {
            if (insertResult[i] == -1L) {
                updateList.add(entities[i])
            }
        }

        if (updateList.isNotEmpty()) {
            update(updateList)
        }
    }

    @Transaction
    open suspend fun saveCoroutines(entity: T) {
        val id = insertCoroutines(entity)
        if (id == -1L) {
            updateCoroutines(entity)
        }
    }

    @Transaction
    open suspend fun saveCoroutines(entities: List<T>) {
        // Same pairing by position as the blocking list save. An empty updateList returns early,
        // so no update call is made.
        val insertResult = insertCoroutines(entities)
        val updateList = ArrayList<T>()

        for (i in 0 until insertResult.size) {
            if (insertResult[i] == -1L) {
                updateList.add(entities[i])
            }
        }

        if (updateList.isEmpty()) {
            return
        }

        updateCoroutines(updateList)
    }
}
