/*
 * Keeps a reference to the Activity passed to its constructor.
 */
package com.soltatec.gamblingdaily.injection.module;

import android.app.Activity;

public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }


}
