/*
 * Hands out the Glide RequestOptions that AppModule builds, and fails fast with a
 * NullPointerException when the module returns null.
 */
package com.calrilix.bits.jumpstart.di;

import com.bumptech.glide.request.RequestOptions;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRequestOptionsFactory {
  public static RequestOptions provideRequestOptions() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRequestOptions());
  }
}
