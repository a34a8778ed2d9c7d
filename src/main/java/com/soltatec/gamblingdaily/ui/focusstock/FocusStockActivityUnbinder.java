/*
 * Fills the three view fields of a FocusStockActivity from the given source when constructed, and
 * clears them again in unbind. It keeps the target only between those two points.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class FocusStockActivityUnbinder<T extends FocusStockActivity> implements Unbinder {
  protected T target;

  public FocusStockActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, raises an error whose
    // message uses the quoted field description.
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFragmentContainer = null;

    this.target = null;
  }
}
