/*
 * ButterKnife unbinder for the About activity: the constructor looks up the toolbar and container
 * in source and assigns them to the activity's fields, and unbind clears them.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  protected T activity;

  public AboutActivityUnbinder(T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T activity = this.activity;
    // A second unbind throws, because the first call nulls this.activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mToolbar = null;
    activity.mFragmentContainer = null;

    this.activity = null;
  }
}
