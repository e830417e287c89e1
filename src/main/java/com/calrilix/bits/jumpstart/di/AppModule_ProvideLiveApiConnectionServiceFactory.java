/*
 * Passes its five arguments unchanged to AppModule.INSTANCE, which pairs a new
 * LiveAuthenticationInterceptor with host selection on a client derived from the base
 * OkHttpClient. It then creates the connection service from the shared Retrofit builder; a null
 * result makes checkNotNullFromProvides throw NullPointerException.
 */
package com.calrilix.bits.jumpstart.di;

import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService;
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService;
import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule_ProvideLiveApiConnectionServiceFactory {
  public static LiveApiConnectionService provideLiveApiConnectionService(Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient, LiveApiAuthService liveApiAuthService, SharedPreferences sharedPreferences, ChargerCallFactoryCreator chargerCallFactoryCreator) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLiveApiConnectionService(retrofitBuilder, okHttpClient, liveApiAuthService, sharedPreferences, chargerCallFactoryCreator));
  }
}
