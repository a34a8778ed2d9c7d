package com.soltatec.gamblingdaily.injection.component;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.injection.module.ActivityModule;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.SplashScreenInjector;
import com.soltatec.gamblingdaily.ui.buystock.BuyStockActivity;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.main.MainActivity;
import com.soltatec.gamblingdaily.ui.main.MainActivity_MembersInjector;
import com.soltatec.gamblingdaily.ui.main.MainPresenter;
import com.soltatec.gamblingdaily.ui.main.MainPresenter_Factory;
import com.soltatec.gamblingdaily.ui.position.PositionActivity;
import com.soltatec.gamblingdaily.ui.settingdetail.SettingDetailActivity;
import com.soltatec.gamblingdaily.ui.settings.SettingsActivity;
import com.soltatec.gamblingdaily.ui.stock.StockActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Creates injectors for each activity, which draw their DataManager from a parent AppComponent.
 */
public final class DaggerActivityComponent implements ActivityComponentFactory {

    private Provider<DataManager> dataManagerProvider;

    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Not cached here: each get asks the AppComponent, whose own cached provider returns its
        // single DataManager.
        this.dataManagerProvider =
                new Factory<DataManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public DataManager get() {
                        // A null repository throws NullPointerException here instead of being
                        // injected.
                        return Preconditions.checkNotNull(
                                appComponent.getDataManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
    }

    @Override
    public ActivityInjector newActivityComponent(ActivityModule module) {
        // Each call builds a new injector with its own providers. Activities share only what the
        // AppComponent caches.
        return new ActivityComponentImpl(module);
    }

    private final class ActivityComponentImpl implements ActivityInjector {
        private final ActivityModule module;

        private Provider<MainPresenter> mainPresenterProvider;

        private MembersInjector<MainActivity> mainActivityInjector;

        private MembersInjector<SplashScreen> splashInjector;

        private ActivityComponentImpl(ActivityModule module) {
            // A null module is rejected before any provider is built.
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        private void initialize() {
            // Not wrapped in DoubleCheck, so this component does not cache presenters between
            // injections.
            this.mainPresenterProvider =
                    MainPresenter_Factory.create(
                            MembersInjectors.<MainPresenter>noOp(),
                            DaggerActivityComponent.this.dataManagerProvider);
            // Must follow the presenter provider it receives.
            this.mainActivityInjector =
                    MainActivity_MembersInjector.create(
                            DaggerActivityComponent.this.dataManagerProvider, mainPresenterProvider);

            // The splash screen receives only the DataManager.
            this.splashInjector = SplashScreenInjector.create(DaggerActivityComponent.this.dataManagerProvider);
        }

        @Override
        public void inject(MainActivity activity) {
            mainActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(SplashScreen screen) {
            splashInjector.injectMembers(screen);
        }

        /**
         * These activities have no injected fields. The no-op injector leaves them unchanged, but
         * the overload still lets them call inject.
         */
        @Override
        public void inject(LoginActivity loginActivity) {
            MembersInjectors.noOp().injectMembers(loginActivity);
        }


        @Override
        public void inject(SettingsActivity settingsActivity) {
            MembersInjectors.noOp().injectMembers(settingsActivity);
        }

        @Override
        public void inject(SettingDetailActivity activity) {
            MembersInjectors.noOp().injectMembers(activity);
        }

        @Override
        public void inject(PositionActivity activity) {
            MembersInjectors.noOp().injectMembers(activity);
        }

        @Override
        public void inject(StockActivity activity) {
            MembersInjectors.noOp().injectMembers(activity);
        }

        @Override
        public void inject(BuyStockActivity activity) {
            MembersInjectors.noOp().injectMembers(activity);
        }


    }


    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails when appComponent was never set, since every DataManager lookup goes through it.
         */
        public ActivityComponentFactory build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException at once.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
