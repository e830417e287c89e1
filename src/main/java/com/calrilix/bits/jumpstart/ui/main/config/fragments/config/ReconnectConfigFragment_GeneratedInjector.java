/*
 * Declares the hook a component uses to inject a ReconnectConfigFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config;

public interface ReconnectConfigFragment_GeneratedInjector {
  void injectReconnectConfigFragment(ReconnectConfigFragment reconnectConfigFragment);
}
