/*
 * Binds FriendActivity's toolbar and fragment container from a view source when constructed, and
 * unbind clears both fields again. The target reference is held only between those two calls, so a
 * second unbind finds it null and throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class FriendActivityUnbinder<T extends FriendActivity> implements Unbinder {
  protected T target;

  public FriendActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFragmentContainer = null;

    // Cleared last, so the null check above rejects any repeat call.
    this.target = null;
  }
}
