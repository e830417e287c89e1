/*
 * Registers ConfigViewModel with the view model multibindings. The key module adds its class-name
 * string to a set, and the binds module maps that same string to the ViewModel instance.
 */
package com.calrilix.bits.jumpstart.ui.main.config.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfigViewModel_HiltModules {
  private ConfigViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds, so the set entry lines up with the map key.
      return "com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel")
    public abstract ViewModel binds(ConfigViewModel vm);
  }
}
