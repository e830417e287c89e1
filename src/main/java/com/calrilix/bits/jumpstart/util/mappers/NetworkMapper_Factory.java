/*
 * Supplies NetworkMapper objects to Dagger: create() returns one shared factory, and get() builds
 * a new mapper on each call.
 */
package com.calrilix.bits.jumpstart.util.mappers;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class NetworkMapper_Factory<T, R> implements Factory<NetworkMapper<T, R>> {
  @Override
  public NetworkMapper<T, R> get() {
    return newInstance();
  }

  public static <T, R> NetworkMapper_Factory<T, R> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <T, R> NetworkMapper<T, R> newInstance() {
    return new NetworkMapper<>();
  }

  @SuppressWarnings("rawtypes")
  private static final class InstanceHolder {
    /**
     * One raw instance serves every T and R pairing, since the factory holds no state.
     */
    private static final NetworkMapper_Factory INSTANCE = new NetworkMapper_Factory();
  }
}
