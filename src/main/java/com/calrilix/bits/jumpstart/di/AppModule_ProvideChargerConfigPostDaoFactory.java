/*
 * Calls AppModule.INSTANCE to take the config DAO from the database, and checkNotNullFromProvides
 * throws NullPointerException if it is null.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.persistence.AppDatabase;
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChargerConfigPostDaoFactory {
  public static ChargerConfigDao provideChargerConfigPostDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChargerConfigPostDao(appDatabase));
  }
}
