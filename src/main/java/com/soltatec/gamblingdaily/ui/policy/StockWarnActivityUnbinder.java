/*
 * Fills StockWarnActivity's title, toolbar and fragment-container fields with views found in
 * source and clears them again in unbind(), which throws if called a second time.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class StockWarnActivityUnbinder<T extends StockWarnActivity> implements Unbinder {
  protected T target;

  public StockWarnActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFragmentContainer = null;

    // Dropping target marks this unbinder as used and releases the activity.
    this.target = null;
  }
}
