/*
 * Binds the activity's fragment container and toolbar by resource id into its fields and clears
 * them on unbind. Both lookups fail if the view is missing, and unbinding twice throws.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class HomePageActivity_Unbinder<T extends HomePageActivity> implements Unbinder {
  protected T target;

  public HomePageActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentContainer = null;
    target.mToolbar = null;

    this.target = null;
  }
}
