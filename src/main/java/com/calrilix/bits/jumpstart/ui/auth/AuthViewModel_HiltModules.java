/*
 * Two Dagger modules for AuthViewModel. KeyModule adds the view model's class name to a string
 * set, and BindsModule binds it as a ViewModel in a map under that same string. Both use the same
 * literal, so a rename must change both.
 */
package com.calrilix.bits.jumpstart.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calrilix.bits.jumpstart.ui.auth.AuthViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrilix.bits.jumpstart.ui.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
