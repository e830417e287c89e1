/*
 * An empty Room DAO interface; it declares no database operations.
 */
package com.calrilix.bits.jumpstart.persistence.auth

import androidx.room.Dao

@Dao
interface AuthTokenDao
