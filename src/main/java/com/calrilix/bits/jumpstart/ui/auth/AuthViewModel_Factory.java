/*
 * Builds AuthViewModel objects for Dagger from seven dependencies: the auth,
 * charger-identification and charger-auth repositories, the ChargerConnectionManager,
 * SharedPreferences with a separate SharedPreferences.Editor, and the ChargerConnectionDao. The
 * factory keeps one Provider per dependency. get() resolves all of them in constructor order and
 * passes the values to newInstance(), which calls the AuthViewModel constructor.
 */
package com.calrilix.bits.jumpstart.ui.auth;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;
import com.calrilix.bits.jumpstart.repository.auth.AuthRepository;
import com.calrilix.bits.jumpstart.repository.auth.ChargerAuthRepository;
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository;
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider;

  private final Provider<ChargerAuthRepository> chargerAuthRepositoryProvider;

  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The Editor comes from its own Provider, not from sharedPreferencesProvider, so nothing here
   * ties it to the SharedPreferences instance passed alongside it. That pairing depends on how the
   * two bindings are declared.
   */
  private final Provider<SharedPreferences.Editor> sharedEditorProvider;

  private final Provider<ChargerConnectionDao> chargerConnectionDaoProvider;

  public AuthViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<ChargerAuthRepository> chargerAuthRepositoryProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedEditorProvider,
      Provider<ChargerConnectionDao> chargerConnectionDaoProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.chargerIdentificationRepositoryProvider = chargerIdentificationRepositoryProvider;
    this.chargerAuthRepositoryProvider = chargerAuthRepositoryProvider;
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedEditorProvider = sharedEditorProvider;
    this.chargerConnectionDaoProvider = chargerConnectionDaoProvider;
  }

  @Override
  public AuthViewModel get() {
    // Every Provider is called on each get(), so two view models built by this factory share a
    // dependency only if its Provider returns the same object both times.
    return newInstance(authRepositoryProvider.get(), chargerIdentificationRepositoryProvider.get(), chargerAuthRepositoryProvider.get(), chargerConnectionManagerProvider.get(), sharedPreferencesProvider.get(), sharedEditorProvider.get(), chargerConnectionDaoProvider.get());
  }

  /**
   * Wraps the Providers without resolving any. The argument order mirrors the constructor so that
   * get() can forward values by position.
   */
  public static AuthViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<ChargerAuthRepository> chargerAuthRepositoryProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedEditorProvider,
      Provider<ChargerConnectionDao> chargerConnectionDaoProvider) {
    return new AuthViewModel_Factory(authRepositoryProvider, chargerIdentificationRepositoryProvider, chargerAuthRepositoryProvider, chargerConnectionManagerProvider, sharedPreferencesProvider, sharedEditorProvider, chargerConnectionDaoProvider);
  }

  /**
   * Static path for callers that already hold the seven values. It does no null checks and passes
   * each argument straight to the AuthViewModel constructor.
   */
  public static AuthViewModel newInstance(AuthRepository authRepository,
      ChargerIdentificationRepository chargerIdentificationRepository,
      ChargerAuthRepository chargerAuthRepository,
      ChargerConnectionManager chargerConnectionManager, SharedPreferences sharedPreferences,
      SharedPreferences.Editor sharedEditor, ChargerConnectionDao chargerConnectionDao) {
    return new AuthViewModel(authRepository, chargerIdentificationRepository, chargerAuthRepository, chargerConnectionManager, sharedPreferences, sharedEditor, chargerConnectionDao);
  }
}
