package com.soltatec.gamblingdaily.injection.component;

import com.soltatec.gamblingdaily.injection.module.ActivityModule;

public interface ActivityComponentFactory {

    /**
     * Each call creates a new injector bound to the given module.
     */
    ActivityInjector newActivityComponent(ActivityModule module);

}
