package com.calrilix.bits.jumpstart.persistence.auth

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table of the incoming link (rows as Deeplink).
 */
@Entity(tableName = "Deeplink")
data class DeepLinkDatabaseEntry(
    @PrimaryKey val productNumber: String,
    val serialNumber: String
)
