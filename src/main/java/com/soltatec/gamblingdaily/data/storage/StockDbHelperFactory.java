/*
 * Dagger factory that builds a new StockDbHelper from the injected Context on every get() and runs
 * the members injector on it before returning, so any injected fields are set before callers use
 * the helper. The constructor's asserts check both arguments for null only when Java assertions
 * are enabled.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StockDbHelperFactory implements Factory<StockDbHelper> {
	private final MembersInjector<StockDbHelper> membersInjector;
	private final Provider<Context> contextProvider;
	@Override
	public StockDbHelper get() {
		return createHelper();
	}
	public StockDbHelperFactory(MembersInjector<StockDbHelper> membersInjector, Provider<Context> contextProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public StockDbHelper createHelper() {
		return MembersInjectors.injectMembers(membersInjector, new StockDbHelper(contextProvider.get()));
	}
	public static Factory<StockDbHelper> create(MembersInjector<StockDbHelper> membersInjector, Provider<Context> contextProvider) {
		return new StockDbHelperFactory(membersInjector, contextProvider);
	}
}
