/*
 * Declares the charger_config_post table: a required text id as primary key, a required key, and
 * nullable type, dataType and value. The companion constants name the table and the two renamed
 * columns.
 */
package com.calrilix.bits.jumpstart.persistence.main.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table of the config parameters (rows read and written as Parameter).
 */
@Entity(tableName = ConfigDatabaseEntry.TABLE_NAME)
data class ConfigDatabaseEntry(
    @PrimaryKey @ColumnInfo(name = COLUMN_UNIQUE_ID) val id: String,
    @ColumnInfo(name = COLUMN_KEY) val key: String,
    val type: String?,
    val dataType: String?,
    val value: String?
) {
    companion object {
        const val TABLE_NAME = "charger_config_post"
        const val COLUMN_UNIQUE_ID = "id"
        const val COLUMN_KEY = "key"
    }
}
