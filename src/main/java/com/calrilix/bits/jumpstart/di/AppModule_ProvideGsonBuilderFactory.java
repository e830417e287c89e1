/*
 * Calls AppModule.INSTANCE for the Gson that reads only @Expose fields, checked to be non-null.
 */
package com.calrilix.bits.jumpstart.di;

import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonBuilderFactory {
  public static Gson provideGsonBuilder() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGsonBuilder());
  }
}
