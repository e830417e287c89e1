/*
 * Declares the hook a component uses to inject a LedBrightnessFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config;

public interface LedBrightnessFragment_GeneratedInjector {
  void injectLedBrightnessFragment(LedBrightnessFragment ledBrightnessFragment);
}
