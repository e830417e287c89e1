/*
 * Calls AppModule.INSTANCE to take the deeplink DAO from the database, and the result is checked
 * to be non-null.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.persistence.AppDatabase;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeeplinkDaoFactory {
  public static DeeplinkDao provideDeeplinkDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeeplinkDao(appDatabase));
  }
}
