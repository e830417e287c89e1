/*
 * Declares one injection entry point that takes an AuthActivity and fills its injected members.
 */
package com.calrilix.bits.jumpstart.ui.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
