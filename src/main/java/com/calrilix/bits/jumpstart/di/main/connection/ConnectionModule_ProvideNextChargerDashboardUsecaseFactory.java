/*
 * Builds the Next ChargerDashboardUsecase by passing the Application and NextApiConnectionService
 * to ConnectionModule, and throws NullPointerException if the module returns null.
 */
package com.calrilix.bits.jumpstart.di.main.connection;

import android.app.Application;
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardUsecase;
import dagger.internal.Preconditions;

public final class ConnectionModule_ProvideNextChargerDashboardUsecaseFactory {
  public static ChargerDashboardUsecase provideNextChargerDashboardUsecase(Application application, NextApiConnectionService nextApiConnectionService) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.INSTANCE.provideNextChargerDashboardUsecase(application, nextApiConnectionService));
  }
}
