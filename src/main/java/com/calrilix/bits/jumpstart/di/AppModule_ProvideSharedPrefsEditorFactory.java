/*
 * Gets a SharedPreferences.Editor for the injected SharedPreferences through AppModule; a null
 * editor from the module triggers a NullPointerException here.
 */
package com.calrilix.bits.jumpstart.di;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPrefsEditorFactory {
  public static SharedPreferences.Editor provideSharedPrefsEditor(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPrefsEditor(sharedPreferences));
  }
}
