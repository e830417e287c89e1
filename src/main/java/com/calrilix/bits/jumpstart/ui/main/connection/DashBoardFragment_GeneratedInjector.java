/*
 * Declares how a component injects the dependencies of a DashBoardFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.connection;

public interface DashBoardFragment_GeneratedInjector {
  void injectDashBoardFragment(DashBoardFragment dashBoardFragment);
}
