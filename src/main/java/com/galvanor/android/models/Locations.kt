package com.galvanor.android.models

import androidx.room.Entity

/**
 * The `locations` table. LocationsDao reads and writes its rows as [Location], column for column.
 */
@Entity(tableName = "locations", primaryKeys = ["id", "effortId"])
data class Locations(var id: String, var effortId: String, var latitude: Double, var longitude: Double)
