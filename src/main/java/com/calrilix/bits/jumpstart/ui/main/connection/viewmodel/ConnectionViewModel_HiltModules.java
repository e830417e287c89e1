/*
 * Registers ConnectionViewModel with Hilt's view-model multibindings. BindsModule adds it to a map
 * of ViewModel keyed by its fully qualified class name. KeyModule adds that same name to a set of
 * strings, so a name read from the set finds this entry in the map.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectionViewModel_HiltModules {
  private ConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel")
    public abstract ViewModel binds(ConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel";
    }
  }
}
