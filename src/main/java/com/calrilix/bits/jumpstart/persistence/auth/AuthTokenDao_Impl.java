package com.calrilix.bits.jumpstart.persistence.auth;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for Room's generated implementation of AuthTokenDao (no annotation processor runs); the DAO
 * declares no methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthTokenDao_Impl implements AuthTokenDao {
  private final RoomDatabase __db;

  public AuthTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
