/*
 * Builds NextChargerDashboardUsecase objects for Dagger. The factory holds two Providers. On each
 * get() it pulls an Application and a NextApiConnectionService from them and passes both to the
 * use case constructor through newInstance().
 */
package com.calrilix.bits.jumpstart.repository.main.connection.next;

import android.app.Application;

import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextChargerDashboardUsecase_Factory implements Factory<NextChargerDashboardUsecase> {
  private final Provider<Application> applicationProvider;

  private final Provider<NextApiConnectionService> nextApiConnectionServiceProvider;

  public NextChargerDashboardUsecase_Factory(Provider<Application> applicationProvider,
      Provider<NextApiConnectionService> nextApiConnectionServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.nextApiConnectionServiceProvider = nextApiConnectionServiceProvider;
  }

  @Override
  public NextChargerDashboardUsecase get() {
    // Each provider is called again on every get(), so whether the two dependencies are shared or
    // fresh depends on how those providers are scoped, not on this factory.
    return newInstance(applicationProvider.get(), nextApiConnectionServiceProvider.get());
  }

  public static NextChargerDashboardUsecase_Factory create(
      Provider<Application> applicationProvider,
      Provider<NextApiConnectionService> nextApiConnectionServiceProvider) {
    return new NextChargerDashboardUsecase_Factory(applicationProvider, nextApiConnectionServiceProvider);
  }

  public static NextChargerDashboardUsecase newInstance(Application application,
      NextApiConnectionService nextApiConnectionService) {
    return new NextChargerDashboardUsecase(application, nextApiConnectionService);
  }
}
