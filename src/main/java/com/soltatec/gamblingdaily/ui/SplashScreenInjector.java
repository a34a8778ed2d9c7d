/*
 * Dagger members injector for the splash screen: it is built with a DataManager provider through
 * create or the constructor, and injectMembers then fills the activity's field.
 */
package com.soltatec.gamblingdaily.ui;

import com.soltatec.gamblingdaily.data.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SplashScreen's dataManager field, asking the provider once per injectMembers call.
 */
public final class SplashScreenInjector implements MembersInjector<SplashScreen> {
    private final Provider<DataManager> dataManagerProvider;

    public SplashScreenInjector(Provider<DataManager> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<SplashScreen> create(Provider<DataManager> dataManagerProvider) {
        return new SplashScreenInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(SplashScreen instance) {
        // A null target fails at once with NullPointerException, so no field is set on a missing
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = dataManagerProvider.get();
        }
    }
}
