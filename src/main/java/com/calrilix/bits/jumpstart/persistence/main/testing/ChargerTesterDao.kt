/*
 * Declares a Room DAO interface with no methods.
 */
package com.calrilix.bits.jumpstart.persistence.main.testing

import androidx.room.Dao

@Dao
interface ChargerTesterDao
