/*
 * Passes its five arguments unchanged to AppModule.INSTANCE, which pairs a new
 * NextAuthenticationInterceptor with host selection on a client derived from the base
 * OkHttpClient. It then creates the connection service from the shared Retrofit builder; a null
 * result makes checkNotNullFromProvides throw NullPointerException.
 */
package com.calrilix.bits.jumpstart.di;

import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService;
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService;
import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule_ProvideNextApiConnectionServiceFactory {
  public static NextApiConnectionService provideNextApiConnectionService(Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient, NextApiAuthService nextApiAuthService, SharedPreferences sharedPreferences, ChargerCallFactoryCreator chargerCallFactoryCreator) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNextApiConnectionService(retrofitBuilder, okHttpClient, nextApiAuthService, sharedPreferences, chargerCallFactoryCreator));
  }
}
