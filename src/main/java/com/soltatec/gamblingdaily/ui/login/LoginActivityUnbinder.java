/*
 * Fills LoginActivity's container field when constructed and clears it on unbind; the lookup fails
 * with an error naming the field if the layout lacks that view or the view is not a FrameLayout.
 */
package com.soltatec.gamblingdaily.ui.login;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentContainer = null;

    this.target = null;
  }
}
