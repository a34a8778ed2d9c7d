/*
 * Binds PositionActivity's fragment container and toolbar by id when constructed, and clears both
 * fields on unbind so the activity drops those views; the target is kept only until unbind runs.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PositionActivityUnbinder<T extends PositionActivity> implements Unbinder {
  protected T target;

  public PositionActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentContainer = null;
    target.mToolbar = null;

    this.target = null;
  }
}
