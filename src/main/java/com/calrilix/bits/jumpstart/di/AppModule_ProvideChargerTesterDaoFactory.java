/*
 * Calls AppModule.INSTANCE to take the tester DAO from the database, and checkNotNullFromProvides
 * throws NullPointerException if it is null.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.persistence.AppDatabase;
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChargerTesterDaoFactory {
  public static ChargerTesterDao provideChargerTesterDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChargerTesterDao(appDatabase));
  }
}
