/*
 * Builds DataManager instances for Dagger from four Providers, one per constructor argument. The
 * constructor keeps the providers, and create is a static entry point to the same constructor.
 * Each get call goes through newDataManager, which asks every provider for a value at that moment.
 * So each call returns a fresh DataManager with its own LocalCache, unless the caller or an outer
 * scope keeps one.
 */
package com.soltatec.gamblingdaily.data;

import com.soltatec.gamblingdaily.data.remote.SoltatecService;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;
import com.soltatec.gamblingdaily.data.storage.StockDao;
import com.soltatec.gamblingdaily.util.RxEventBus;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DataRepositoryFactory implements Factory<DataManager> {
    private final Provider<SoltatecService> soltatecServiceProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<StockDao> stockDaoProvider;
    private final Provider<RxEventBus> eventBusProvider;

    public DataRepositoryFactory(
            Provider<SoltatecService> soltatecServiceProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<StockDao> stockDaoProvider,
            Provider<RxEventBus> eventBusProvider) {
        // These asserts do nothing unless the JVM runs with assertions on; otherwise a null
        // provider fails only later, when get is called.
        assert soltatecServiceProvider != null;
        this.soltatecServiceProvider = soltatecServiceProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert stockDaoProvider != null;
        this.stockDaoProvider = stockDaoProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public DataManager get() {
        return newDataManager();
    }

    public static Factory<DataManager> create(
            Provider<SoltatecService> soltatecServiceProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<StockDao> stockDaoProvider,
            Provider<RxEventBus> eventBusProvider) {
        return new DataRepositoryFactory(
                soltatecServiceProvider,
                appPreferencesProvider,
                stockDaoProvider,
                eventBusProvider);
    }

    public DataManager newDataManager() {
        return new DataManager(
                soltatecServiceProvider.get(),
                appPreferencesProvider.get(),
                stockDaoProvider.get(),
                eventBusProvider.get());
    }
}
