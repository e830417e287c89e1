package com.calrilix.bits.jumpstart.model.main.testing.post

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calrilix.bits.jumpstart.persistence.main.testing.TesterDatabaseEntry
import kotlinx.parcelize.Parcelize

/**
 * @param id is the unique identifier information.
 * @param key is the parametrization key information.
 * @param type is nullable.
 * @param dataType is nullable.
 * @param value is nullable.
 */
@Parcelize
@Entity(tableName = TesterDatabaseEntry.TABLE_NAME)
data class ParameterTesting(

        @PrimaryKey
        @ColumnInfo(name = TesterDatabaseEntry.COLUMN_ID_TEST) var id: String,

        @ColumnInfo(name = TesterDatabaseEntry.COLUMN_KEY_FOR_SEARCH) var key: String,

        @ColumnInfo(name = TesterDatabaseEntry.COLUMN_TYPE) var type: String?,

        @ColumnInfo(name = TesterDatabaseEntry.COLUMN_DATA_TYPE) var dataType: String?,

        @ColumnInfo(name = TesterDatabaseEntry.COLUMN_VALUE) var value: String?
) : Parcelable
