/*
 * Registers MainViewModel with the view model multibindings. One module adds its class-name key to
 * a set of strings, and the other binds the class into a map of ViewModel keyed by that same
 * string.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey below, so the set entry and the map entry match.
      return "com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
