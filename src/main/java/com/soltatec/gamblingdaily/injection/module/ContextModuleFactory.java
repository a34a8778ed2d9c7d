/*
 * Dagger factory for the application context taken from an AppModule. get calls provideContext,
 * which returns the result of getContext or throws a NullPointerException with a fixed message on
 * null. create builds the factory from the module.
 */
package com.soltatec.gamblingdaily.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModuleFactory implements Factory<Context>  {
    private final AppModule module;

    public ContextModuleFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(
                module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextModuleFactory(module);
    }
}
