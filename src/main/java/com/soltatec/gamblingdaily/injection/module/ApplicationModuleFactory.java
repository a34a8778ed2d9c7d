/*
 * Dagger factory that hands out the Application held by an AppModule. get delegates to
 * provideApplication, which returns the module's Application and throws a NullPointerException
 * with a fixed message if it is null. create is a static way to build the factory.
 */
package com.soltatec.gamblingdaily.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationModuleFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public Application provideApplication() {
        return Preconditions.checkNotNull(
                module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationModuleFactory(module);
    }
}
