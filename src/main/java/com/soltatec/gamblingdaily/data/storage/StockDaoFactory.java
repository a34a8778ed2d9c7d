/*
 * Dagger factory that makes a new StockDao on each get() from the StockDbHelper its provider
 * supplies; it keeps no instance, so every call wraps the helper in a separate SqlBrite
 * BriteDatabase.
 */
package com.soltatec.gamblingdaily.data.storage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StockDaoFactory implements Factory<StockDao> {
	private final Provider<StockDbHelper> dbHelperProvider;
	@Override
	public StockDao get() {
		return createStockDao();
	}
	public StockDaoFactory(Provider<StockDbHelper> dbHelperProvider) {
		assert dbHelperProvider != null;
		this.dbHelperProvider = dbHelperProvider;
	}

	public StockDao createStockDao() {
		return new StockDao(dbHelperProvider.get());
	}
	public static Factory<StockDao> create(Provider<StockDbHelper> dbHelperProvider) {
		return new StockDaoFactory(dbHelperProvider);
	}
}
