/*
 * Registers TestChargerViewModel with Hilt's view-model multibindings. BindsModule adds it to a
 * map of ViewModel keyed by its fully qualified class name. KeyModule adds the same name to a set
 * of strings, so a name taken from the set locates this entry in the map.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TestChargerViewModel_HiltModules {
  private TestChargerViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel")
    public abstract ViewModel binds(TestChargerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel";
    }
  }
}
