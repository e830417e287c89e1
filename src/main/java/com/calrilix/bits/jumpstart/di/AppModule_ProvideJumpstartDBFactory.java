/*
 * Passes the context to AppModule.INSTANCE, which builds the Room database;
 * checkNotNullFromProvides throws on a null result.
 */
package com.calrilix.bits.jumpstart.di;

import android.content.Context;
import com.calrilix.bits.jumpstart.persistence.AppDatabase;
import dagger.internal.Preconditions;

public final class AppModule_ProvideJumpstartDBFactory {
  public static AppDatabase provideJumpstartDB(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJumpstartDB(context));
  }
}
