/*
 * Supplies the Application, its application context and a SoltatecService to the factories in this
 * package through package-private getters. The Application is fixed at construction.
 */
package com.soltatec.gamblingdaily.injection.module;

import android.app.Application;
import android.content.Context;

import com.soltatec.gamblingdaily.data.remote.SoltatecService;

public class AppModule {
    protected final Application application;

    public AppModule(Application application) {this.application = application;}

    Context getContext() {
        // Returns the application-wide context, not an Activity, so it outlives any single screen.
        return application.getApplicationContext();
    }

    Application getApplication() {
        return application;
    }

    /**
     * Nothing is cached here; each call goes through SoltatecService.Creator again.
     */
    SoltatecService getSoltatecService() {
        return SoltatecService.Creator.newSoltatecService();
    }
}
