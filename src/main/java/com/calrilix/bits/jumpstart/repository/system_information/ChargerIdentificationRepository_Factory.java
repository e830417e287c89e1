/*
 * Creates ChargerIdentificationRepository objects for Dagger, each built from the
 * SystemInformationService its Provider yields. create() wraps the Provider, and get() resolves it
 * and then calls newInstance().
 */
package com.calrilix.bits.jumpstart.repository.system_information;

import com.calrilix.bits.jumpstart.api.system_information.api.SystemInformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargerIdentificationRepository_Factory implements Factory<ChargerIdentificationRepository> {
  private final Provider<SystemInformationService> systemInformationServiceProvider;

  public ChargerIdentificationRepository_Factory(
      Provider<SystemInformationService> systemInformationServiceProvider) {
    this.systemInformationServiceProvider = systemInformationServiceProvider;
  }

  @Override
  public ChargerIdentificationRepository get() {
    // The service is looked up on each get() rather than at construction, so building the factory
    // never touches the service Provider.
    return newInstance(systemInformationServiceProvider.get());
  }

  public static ChargerIdentificationRepository_Factory create(
      Provider<SystemInformationService> systemInformationServiceProvider) {
    return new ChargerIdentificationRepository_Factory(systemInformationServiceProvider);
  }

  public static ChargerIdentificationRepository newInstance(
      SystemInformationService systemInformationService) {
    return new ChargerIdentificationRepository(systemInformationService);
  }
}
