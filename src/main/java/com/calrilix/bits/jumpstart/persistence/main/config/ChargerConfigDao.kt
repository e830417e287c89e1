package com.calrilix.bits.jumpstart.persistence.main.config

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter

/**
 * This is ChargerConfig DataObjectAccess which uses the
 * [ConfigDatabaseEntry] table and all methods as needed with the /config endpoint.
 */
@Dao
interface ChargerConfigDao {

    /**
     * Inserts the given parameters, replacing entries that already exist.
     * @param chargerParametersPost the parameters to be inserted or replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(chargerParametersPost: List<Parameter>)

    /**
     * REPLACE deletes the conflicting row before inserting, so every column comes from the new
     * object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(chargerParametersPost: Parameter)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(configOptions: List<ConfigOptions>)

    /**
     * Room returns an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM ${ConfigDatabaseEntry.TABLE_NAME}")
    suspend fun getAllChargerConfigs(): List<Parameter>

    @Query("SELECT * FROM ${ConfigDatabaseEntry.TABLE_NAME} WHERE ${ConfigDatabaseEntry.COLUMN_KEY} = :optionKey")
    suspend fun getChargerConfigByKey(optionKey: String): Parameter?

    @Query("DELETE FROM ${ConfigDatabaseEntry.TABLE_NAME} WHERE ${ConfigDatabaseEntry.COLUMN_KEY} = :id")
    suspend fun deleteChargerConfigById(id: String)

    @Query("DELETE FROM ${ConfigDatabaseEntry.TABLE_NAME}")
    suspend fun deleteAllChargerConfig()

    /**
     * SQLite compares the Int with LIKE as text; LIMIT 1 returns a single row even when several
     * match.
     */
    @Query("SELECT * FROM ${ConfigDatabaseEntry.TABLE_NAME} WHERE ${ConfigDatabaseEntry.COLUMN_UNIQUE_ID} LIKE :initial LIMIT 1 ")
    suspend fun searchByInitial(initial: Int): ConfigOptions?

    @Query("SELECT * FROM ${ConfigDatabaseEntry.TABLE_NAME} WHERE ${ConfigDatabaseEntry.COLUMN_KEY} LIKE :id LIMIT 1 ")
    suspend fun searchById(id: String): ConfigOptions?
}
