/*
 * Calls AppModule.INSTANCE to take the connection DAO from the given database, and
 * checkNotNullFromProvides throws NullPointerException on a null result.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.persistence.AppDatabase;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChargerConnectionDaoFactory {
  public static ChargerConnectionDao provideChargerConnectionDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChargerConnectionDao(appDatabase));
  }
}
