/*
 * Produces the shared Retrofit.Builder by passing Gson, the OkHttp client and a
 * ChargerCallFactoryCreator to AppModule in that order, and rejects a null builder with a
 * NullPointerException at injection time.
 */
package com.calrilix.bits.jumpstart.di;

import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitBuilderFactory {
  public static Retrofit.Builder provideRetrofitBuilder(Gson gson, OkHttpClient okHttpClient, ChargerCallFactoryCreator chargerCallFactoryCreator) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitBuilder(gson, okHttpClient, chargerCallFactoryCreator));
  }
}
