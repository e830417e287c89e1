/*
 * Declares the hook through which a component injects a ReconnectInitialConfigFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial;

public interface ReconnectInitialConfigFragment_GeneratedInjector {
  void injectReconnectInitialConfigFragment(ReconnectInitialConfigFragment reconnectInitialConfigFragment);
}
