/*
 * Fills the activity's toolbar title, toolbar and container fields from the layout source and
 * nulls them on unbind. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class CancelFocusStockActivityUnbinder<T extends CancelFocusStockActivity>
    implements Unbinder {

  protected T target;

  public CancelFocusStockActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails at bind time with the
    // quoted field description.
    target.mToolbarTitle = finder
        .findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'",
            TextView.class);
    target.mToolbar = finder
        .findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder
        .findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'",
            FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFragmentContainer = null;

    this.target = null;
  }
}
