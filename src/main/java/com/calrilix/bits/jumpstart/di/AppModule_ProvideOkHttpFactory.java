/*
 * Returns the app's OkHttpClient from AppModule and throws NullPointerException if the module
 * gives back null.
 */
package com.calrilix.bits.jumpstart.di;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpFactory {
  public static OkHttpClient provideOkHttp() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttp());
  }
}
