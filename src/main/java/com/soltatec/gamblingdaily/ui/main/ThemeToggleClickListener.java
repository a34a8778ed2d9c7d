/*
 * Holds one MainActivity for as long as a view keeps this listener, and does no work of its own.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.view.View;

/**
 * Forwards clicks, with the clicked view, to MainActivity.toggleTheme.
 */
final class ThemeToggleClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private ThemeToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way in, and callers see only
     * View.OnClickListener.
     */
    public static View.OnClickListener create(MainActivity activity) {
        return new ThemeToggleClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.toggleTheme(view);
    }
}
