/*
 * Produces the MainRepository from the Application and the DeeplinkDao by delegating to
 * MainModule; a null repository is rejected with a NullPointerException.
 */
package com.calrilix.bits.jumpstart.di.main;

import android.app.Application;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao;
import com.calrilix.bits.jumpstart.repository.main.MainRepository;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainRepositoryFactory {
  public static MainRepository provideMainRepository(Application application, DeeplinkDao deeplinkDao) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideMainRepository(application, deeplinkDao));
  }
}
