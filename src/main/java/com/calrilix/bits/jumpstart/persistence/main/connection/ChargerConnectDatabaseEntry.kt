package com.calrilix.bits.jumpstart.persistence.main.connection

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table of the charger's settings (rows as ConnectionSettingsEntity).
 */
@Entity(tableName = "connection_settings")
data class ChargerConnectDatabaseEntry(
    val keyFirebase: String?,
    val valueFirebase: String?,
    val labelUi: String?,
    val valueUi: String?,
    val isHomeSetting: Boolean,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
