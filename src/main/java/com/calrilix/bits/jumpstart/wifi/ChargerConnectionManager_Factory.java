/*
 * Builds ChargerConnectionManager objects for Dagger from a Context and SharedPreferences. The
 * factory stores two providers, and on each get() it asks both for a value and passes them to
 * newInstance(), so every call yields a new manager.
 */
package com.calrilix.bits.jumpstart.wifi;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ChargerConnectionManager_Factory implements Factory<ChargerConnectionManager> {
	private final Provider<Context> contextProvider;
	private final Provider<SharedPreferences> preferencesProvider;

	public ChargerConnectionManager_Factory(Provider<Context> contextProvider,
			Provider<SharedPreferences> preferencesProvider) {
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public ChargerConnectionManager get() {
		// Both providers are queried again on every call, context first, so whether managers share
		// a context or preferences depends on what the providers return.
		return newInstance(contextProvider.get(), preferencesProvider.get());
	}

	public static ChargerConnectionManager_Factory create(Provider<Context> contextProvider,
			Provider<SharedPreferences> preferencesProvider) {
		return new ChargerConnectionManager_Factory(contextProvider, preferencesProvider);
	}

	public static ChargerConnectionManager newInstance(Context context, SharedPreferences preferences) {
		return new ChargerConnectionManager(context, preferences);
	}
}
