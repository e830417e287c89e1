/*
 * Obtains the app-wide SharedPreferences from AppModule using the Application, and throws
 * NullPointerException if the module yields null.
 */
package com.calrilix.bits.jumpstart.di;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesFactory {
  public static SharedPreferences provideSharedPreferences(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(application));
  }
}
