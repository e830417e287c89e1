/*
 * Declares the hook a component uses to inject a ConfigurationMenuFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config;

public interface ConfigurationMenuFragment_GeneratedInjector {
  void injectConfigurationMenuFragment(ConfigurationMenuFragment configurationMenuFragment);
}
