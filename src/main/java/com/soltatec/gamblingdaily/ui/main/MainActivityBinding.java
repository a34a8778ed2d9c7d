/*
 * Binds MainActivity's own toolbar, fragment container, bottom navigation bar, main content
 * layout, navigation drawer view and drawer layout from the source object. unbind nulls the same
 * six fields. The layout holding all six ids must already be in place when the constructor runs.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.soltatec.gamblingdaily.R;

public class MainActivityBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Views are looked up in order; if one fails, the fields assigned before it stay set on the
    // activity even though construction throws.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mBottomNavigation = finder.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
    target.mContentMain = finder.findRequiredViewAsType(source, R.id.content_main, "field 'mContentMain'", RelativeLayout.class);
    target.mNavView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFragmentContainer = null;
    target.mBottomNavigation = null;
    target.mContentMain = null;
    target.mNavView = null;
    target.mDrawerLayout = null;

    // target is cleared only after all six fields, so a repeated unbind throws instead of touching
    // the activity again.
    this.target = null;
  }
}
