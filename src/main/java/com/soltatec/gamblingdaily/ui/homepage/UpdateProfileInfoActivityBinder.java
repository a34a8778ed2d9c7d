/*
 * Binds the toolbar and the fragment container FrameLayout into the profile-update activity from a
 * source. Unbinding nulls both fields and is allowed only once.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class UpdateProfileInfoActivityBinder<T extends UpdateProfileInfoActivity> implements Unbinder {
  protected T target;

  public UpdateProfileInfoActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mToolbar = null;
    target.mFragmentContainer = null;

    this.target = null;
  }
}
