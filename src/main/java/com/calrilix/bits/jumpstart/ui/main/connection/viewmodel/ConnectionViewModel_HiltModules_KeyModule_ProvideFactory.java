/*
 * Supplies the String returned by ConnectionViewModel_HiltModules.KeyModule.provide() through one
 * shared factory instance. Dagger's checkNotNullFromProvides throws if that provider returns null.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the instance until create() first reads it, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
