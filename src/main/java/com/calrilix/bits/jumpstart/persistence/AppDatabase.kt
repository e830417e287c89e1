/*
 * Defines the app's Room database over four entity tables and exposes one DAO per area: auth,
 * deeplinks, charger config, tester and connection. Room generates the implementations, so DAOs
 * are read from a built instance.
 */
package com.calrilix.bits.jumpstart.persistence

import androidx.room.Database
import androidx.room.RoomDatabase

import com.calrilix.bits.jumpstart.persistence.auth.AuthTokenDao
import com.calrilix.bits.jumpstart.persistence.auth.DeepLinkDatabaseEntry
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao
import com.calrilix.bits.jumpstart.persistence.main.config.ConfigDatabaseEntry
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectDatabaseEntry
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao
import com.calrilix.bits.jumpstart.persistence.main.testing.TesterDatabaseEntry

/**
 * With version 1 and exportSchema false, no schema file is written, so an entity change needs a
 * version bump plus migration.
 */
@Database(entities = [
    ConfigDatabaseEntry::class,
    TesterDatabaseEntry::class,
    DeepLinkDatabaseEntry::class,
    ChargerConnectDatabaseEntry::class],

    version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract val authTokenDao: AuthTokenDao
    abstract val deeplinkDao: DeeplinkDao
    abstract val chargerConfigPostDao: ChargerConfigDao
    abstract val chargerTesterDao: ChargerTesterDao
    abstract val chargerConnectionDao: ChargerConnectionDao

    companion object{
        /**
         * Database name, readable without an instance.
         */
        const val DATABASE_NAME = "jumpstart_db"
    }
}
