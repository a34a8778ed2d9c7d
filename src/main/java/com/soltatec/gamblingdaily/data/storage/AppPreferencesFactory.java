/*
 * Dagger factory that builds a new AppPreferences from the injected Context on every get(),
 * keeping no instance of its own; the constructor's assert checks the provider only when Java
 * assertions are enabled.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
	private final Provider<Context> contextProvider;
	@Override
	public AppPreferences get() {
		return createAppPreferences();
	}
	public AppPreferencesFactory(Provider<Context> contextProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public AppPreferences createAppPreferences() {
		return new AppPreferences(contextProvider.get());
	}
	public static Factory<AppPreferences> create(Provider<Context> contextProvider) {
		return new AppPreferencesFactory(contextProvider);
	}
}
