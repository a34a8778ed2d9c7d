/*
 * Forwards each tab selection from the bottom navigation bar to MainActivity.onTabSelected and
 * returns that method's result unchanged, so the activity decides whether the selection is
 * accepted; instances can only be made through create.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

final class BottomNavigationListener implements AHBottomNavigation.OnTabSelectedListener {

    private final MainActivity activity;

    private BottomNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    public static AHBottomNavigation.OnTabSelectedListener create(MainActivity activity) {
        return new BottomNavigationListener(activity);
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        return activity.onTabSelected(position, wasSelected);
    }
}
