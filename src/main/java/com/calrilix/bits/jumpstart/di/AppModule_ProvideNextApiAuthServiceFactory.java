/*
 * Passes the shared Retrofit builder to AppModule.INSTANCE, which creates the Next auth service
 * from it; the result is checked to be non-null.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule_ProvideNextApiAuthServiceFactory {
  public static NextApiAuthService provideNextApiAuthService(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNextApiAuthService(retrofitBuilder));
  }
}
