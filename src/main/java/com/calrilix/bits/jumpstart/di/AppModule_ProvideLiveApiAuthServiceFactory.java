/*
 * Passes the shared Retrofit builder to AppModule.INSTANCE, which creates the Live auth service
 * from it; the result is checked to be non-null.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule_ProvideLiveApiAuthServiceFactory {
  public static LiveApiAuthService provideLiveApiAuthService(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLiveApiAuthService(retrofitBuilder));
  }
}
