/*
 * Declares the tester_parameters table with the same five columns as charger_config_post: a
 * required text id as primary key, a required key, and nullable type, dataType and value.
 */
package com.calrilix.bits.jumpstart.persistence.main.testing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table of the tester parameters (rows as ParameterTesting).
 */
@Entity(tableName = TesterDatabaseEntry.TABLE_NAME)
data class TesterDatabaseEntry(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID_TEST) val id: String,
    @ColumnInfo(name = COLUMN_KEY_FOR_SEARCH) val key: String,
    @ColumnInfo(name = COLUMN_TYPE) val type: String?,
    @ColumnInfo(name = COLUMN_DATA_TYPE) val dataType: String?,
    @ColumnInfo(name = COLUMN_VALUE) val value: String?
) {
    /**
     * These names must match the layout the database checks when it opens.
     */
    companion object {
        const val TABLE_NAME = "tester_parameters"
        const val COLUMN_ID_TEST = "id"
        const val COLUMN_KEY_FOR_SEARCH = "key"
        const val COLUMN_TYPE = "type"
        const val COLUMN_DATA_TYPE = "dataType"
        const val COLUMN_VALUE = "value"
    }
}
