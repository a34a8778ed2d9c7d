/*
 * Resolves the toolbar, fragment container, title text and triangle icon of a StockActivity into
 * its fields when constructed, and nulls all four on unbind. Every lookup is required, so a
 * missing id or a view of another class fails construction. Unbinding twice throws because target
 * is cleared at the end of the first call.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class StockActivityUnbinder<T extends StockActivity> implements Unbinder {
  protected T target;

  public StockActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view cannot be found.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIvTriangle = finder.findRequiredViewAsType(source, R.id.iv_triangle, "field 'mIvTriangle'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFragmentContainer = null;
    target.mToolbarTitle = null;
    target.mIvTriangle = null;

    this.target = null;
  }
}
