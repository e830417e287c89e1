/*
 * Exposes KeyModule.provide as a Factory of String. create returns one shared instance held in
 * InstanceHolder, which the JVM builds on first use of that holder class. Both get and the static
 * provide return the key string after a non-null check.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TestChargerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TestChargerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TestChargerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TestChargerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestChargerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
