/*
 * Stores connection settings and exposes them as a Flow, which Room emits again whenever the
 * connection_settings table changes. updateConnectionSettings deletes every row and then inserts
 * the new list inside one transaction, so a failure in either step keeps the old rows.
 */
package com.calrilix.bits.jumpstart.persistence.main.connection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChargerConnectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(connectionSettings: List<ConnectionSettingsEntity>)

    /**
     * Replaces all stored settings with the given ones in one transaction.
     */
    @Transaction
    suspend fun updateConnectionSettings(connectionSettings: List<ConnectionSettingsEntity>) {
        deleteAllConnectionSettings()
        insertItems(connectionSettings)
    }

    @Query("DELETE FROM connection_settings")
    suspend fun deleteAllConnectionSettings()

    @Query("SELECT * FROM connection_settings")
    fun getAllConnectionSetting(): Flow<List<ConnectionSettingsEntity>>
}
