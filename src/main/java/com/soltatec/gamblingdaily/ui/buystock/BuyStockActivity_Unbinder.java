/*
 * Binds the activity's toolbar title, toolbar and fragment container onto its fields, each a
 * required view that must exist in the source, and nulls them again in unbind, which throws if
 * called a second time.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class BuyStockActivity_Unbinder<T extends BuyStockActivity> implements Unbinder {
  protected T target;

  public BuyStockActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFragmentContainer = null;

    this.target = null;
  }
}
