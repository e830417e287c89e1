/*
 * Hands the application and the shared RequestOptions to AppModule.INSTANCE, which returns a Glide
 * RequestManager using those options; checkNotNullFromProvides throws on null.
 */
package com.calrilix.bits.jumpstart.di;

import android.app.Application;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGlideInstanceFactory {
  public static RequestManager provideGlideInstance(Application application, RequestOptions requestOptions) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGlideInstance(application, requestOptions));
  }
}
