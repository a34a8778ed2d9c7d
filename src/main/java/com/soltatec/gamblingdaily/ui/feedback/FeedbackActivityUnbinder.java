/*
 * Binds and releases FeedbackActivity's toolbar and container fields. The constructor finds both
 * views in source through the Finder and assigns them, and unbind sets them back to null.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class FeedbackActivityUnbinder<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the error that the Finder raises when the view is missing
    // or has the wrong type.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFragmentContainer = null;
    this.target = null;
  }
}
