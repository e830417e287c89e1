/*
 * Declares the single hook through which a component injects a MainActivity's fields.
 */
package com.calrilix.bits.jumpstart.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
