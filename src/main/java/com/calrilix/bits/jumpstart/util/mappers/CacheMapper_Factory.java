/*
 * Supplies CacheMapper objects to Dagger: create() returns one shared factory, and get() builds a
 * new mapper on each call.
 */
package com.calrilix.bits.jumpstart.util.mappers;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class CacheMapper_Factory<T, R> implements Factory<CacheMapper<T, R>> {
  @Override
  public CacheMapper<T, R> get() {
    return newInstance();
  }

  public static <T, R> CacheMapper_Factory<T, R> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <T, R> CacheMapper<T, R> newInstance() {
    return new CacheMapper<>();
  }

  @SuppressWarnings("rawtypes")
  private static final class InstanceHolder {
    /**
     * One raw instance serves every T and R pairing, since the factory holds no state.
     */
    private static final CacheMapper_Factory INSTANCE = new CacheMapper_Factory();
  }
}
