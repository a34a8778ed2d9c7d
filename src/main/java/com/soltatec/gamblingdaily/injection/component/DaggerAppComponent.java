package com.soltatec.gamblingdaily.injection.component;

import android.app.Application;
import android.content.Context;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.DataRepositoryFactory;
import com.soltatec.gamblingdaily.data.remote.SoltatecService;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;
import com.soltatec.gamblingdaily.data.storage.AppPreferencesFactory;
import com.soltatec.gamblingdaily.data.storage.StockDao;
import com.soltatec.gamblingdaily.data.storage.StockDaoFactory;
import com.soltatec.gamblingdaily.data.storage.StockDbHelper;
import com.soltatec.gamblingdaily.data.storage.StockDbHelperFactory;
import com.soltatec.gamblingdaily.injection.module.AppModule;
import com.soltatec.gamblingdaily.injection.module.ApplicationModuleFactory;
import com.soltatec.gamblingdaily.injection.module.ContextModuleFactory;
import com.soltatec.gamblingdaily.injection.module.ServiceModuleFactory;
import com.soltatec.gamblingdaily.util.RxEventBus;
import com.soltatec.gamblingdaily.util.RxEventBus_Factory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Wires app-wide objects from one AppModule. Providers wrapped in DoubleCheck create their object
 * once and return that same object on every later call.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<Application> applicationProvider;

    private Provider<SoltatecService> serviceProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<StockDbHelper> stockDbHelperProvider;

    private Provider<StockDao> stockDaoProvider;

    private Provider<RxEventBus> eventBusProvider;

    private Provider<DataManager> dataManagerProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must be assigned before it is passed to a factory that needs
     * it. For example, contextProvider comes before the preferences and the database helper.
     */
    private void initialize(final Builder builder) {
        // The context and application providers are not cached, so each get goes back to the
        // module.
        this.contextProvider = ContextModuleFactory.create(builder.module);
        this.applicationProvider = ApplicationModuleFactory.create(builder.module);
        this.serviceProvider = DoubleCheck.provider(ServiceModuleFactory.create(builder.module));
        this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(contextProvider));
        // The database helper has no injected fields, so it gets the no-op members injector.
        this.stockDbHelperProvider = DoubleCheck.provider(StockDbHelperFactory.create(MembersInjectors.<StockDbHelper>noOp(), contextProvider));
        this.stockDaoProvider = DoubleCheck.provider(StockDaoFactory.create(stockDbHelperProvider));
        this.eventBusProvider = DoubleCheck.provider(RxEventBus_Factory.create());
        // Built from the service, preferences, DAO and event-bus providers, all cached, so the
        // DataManager shares their single instances.
        this.dataManagerProvider =
                DoubleCheck.provider(
                        DataRepositoryFactory.create(
                                serviceProvider, appPreferencesProvider, stockDaoProvider, eventBusProvider));
    }

    @Override
    public AppPreferences getUserStore() {
        return appPreferencesProvider.get();
    }


    @Override
    public DataManager getDataManager() {
        return dataManagerProvider.get();
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public AppComponent build() {
            // Fails fast instead of building providers over a null module.
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // A null argument throws NullPointerException here, not later in build.
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
