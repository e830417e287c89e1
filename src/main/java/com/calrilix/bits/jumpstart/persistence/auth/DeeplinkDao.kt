/*
 * Room DAO for the deeplink table: inserts a row, reads one back, or clears all rows.
 */
package com.calrilix.bits.jumpstart.persistence.auth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrilix.bits.jumpstart.model.main.common.Deeplink

@Dao
interface DeeplinkDao {

    @Insert
    suspend fun insert(deepLink: Deeplink): Long

    /**
     * Null when the table is empty; otherwise Room maps only the first row.
     */
    @Query("SELECT * FROM deeplink")
    suspend fun getDeeplinkParameters(): Deeplink?

    @Query("DELETE FROM deeplink")
    suspend fun deleteAllDeeplinkParameters()
}
