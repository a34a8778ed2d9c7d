/*
 * Each get call reaches AppModule.getSoltatecService anew, with no caching in this class. A null
 * result there becomes a NullPointerException carrying a fixed message. create is a static
 * shortcut for the constructor.
 */
package com.soltatec.gamblingdaily.injection.module;

import com.soltatec.gamblingdaily.data.remote.SoltatecService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SoltatecService through AppModule and refuses a null result.
 */
public final class ServiceModuleFactory implements Factory<SoltatecService> {
    private final AppModule module;

    public ServiceModuleFactory(AppModule module) {
        // The assert only checks when assertions are enabled, so a null module otherwise fails on
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public SoltatecService get() {
        return provideSoltatecService();
    }

    public SoltatecService provideSoltatecService() {
        return Preconditions.checkNotNull(
                module.getSoltatecService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SoltatecService> create(AppModule module) {
        return new ServiceModuleFactory(module);
    }
}
