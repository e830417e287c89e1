/*
 * Turns the shared Retrofit.Builder into a SystemInformationService through IdentificationModule,
 * and throws NullPointerException if the module returns null instead of a service.
 */
package com.calrilix.bits.jumpstart.di.identification;

import com.calrilix.bits.jumpstart.api.system_information.api.SystemInformationService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class IdentificationModule_ProvideSystemInformationServiceFactory {
  public static SystemInformationService provideSystemInformationService(Retrofit.Builder retrofit) {
    return Preconditions.checkNotNullFromProvides(IdentificationModule.INSTANCE.provideSystemInformationService(retrofit));
  }
}
