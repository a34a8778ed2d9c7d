/*
 * Looks up the activity's toolbar and fragment container as soon as it is built and stores them in
 * the activity's fields; unbind clears both fields and drops the activity.
 */
package com.soltatec.gamblingdaily.ui.settings;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class SettingsActivityUnbinder<T extends SettingsActivity> implements Unbinder {
  protected T target;

  public SettingsActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFragmentContainer = null;

    this.target = null;
  }
}
