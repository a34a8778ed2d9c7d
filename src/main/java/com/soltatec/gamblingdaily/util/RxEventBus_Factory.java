package com.soltatec.gamblingdaily.util;

import dagger.internal.Factory;

/**
 * Makes a new RxEventBus on each get; the component caches it in a DoubleCheck.
 */
public enum RxEventBus_Factory implements Factory<RxEventBus> {
    INSTANCE;

    @Override
    public RxEventBus get() {
        return new RxEventBus();
    }

    public static Factory<RxEventBus> create() {
        return INSTANCE;
    }
}
