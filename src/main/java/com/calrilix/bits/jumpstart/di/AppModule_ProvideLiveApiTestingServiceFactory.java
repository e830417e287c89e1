/*
 * Passes its five arguments unchanged to AppModule.INSTANCE, which builds a new
 * LiveAuthenticationInterceptor from the auth service and preferences and derives a client from
 * the base OkHttpClient. It then creates the testing service through that client's call factory;
 * checkNotNullFromProvides throws NullPointerException if the result is null.
 */
package com.calrilix.bits.jumpstart.di;

import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService;
import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService;
import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule_ProvideLiveApiTestingServiceFactory {
  public static LiveApiTestingService provideLiveApiTestingService(Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient, LiveApiAuthService liveApiAuthService, SharedPreferences sharedPreferences, ChargerCallFactoryCreator chargerCallFactoryCreator) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLiveApiTestingService(retrofitBuilder, okHttpClient, liveApiAuthService, sharedPreferences, chargerCallFactoryCreator));
  }
}
