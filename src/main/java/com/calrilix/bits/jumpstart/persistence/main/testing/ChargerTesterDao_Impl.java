package com.calrilix.bits.jumpstart.persistence.main.testing;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for Room's generated implementation of ChargerTesterDao (no annotation processor runs); the DAO
 * declares no methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargerTesterDao_Impl implements ChargerTesterDao {
  private final RoomDatabase __db;

  public ChargerTesterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
