/*
 * Builds the Live ChargerDashboardUsecase by passing the Application and LiveApiConnectionService
 * to ConnectionModule, and throws NullPointerException if the module returns null.
 */
package com.calrilix.bits.jumpstart.di.main.connection;

import android.app.Application;
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardUsecase;
import dagger.internal.Preconditions;

public final class ConnectionModule_ProvideLiveChargerDashboardUsecaseFactory {
  public static ChargerDashboardUsecase provideLiveChargerDashboardUsecase(Application application, LiveApiConnectionService liveApiConnectionService) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.INSTANCE.provideLiveChargerDashboardUsecase(application, liveApiConnectionService));
  }
}
