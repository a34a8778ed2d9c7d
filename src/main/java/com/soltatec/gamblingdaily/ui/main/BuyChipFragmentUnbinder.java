/*
 * Connects BuyChipFragment's view fields to its layout: the constructor looks up four views in
 * source by id and stores them on the target, and unbind later nulls those same fields and drops
 * the target so the fragment stops holding its views.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class BuyChipFragmentUnbinder<T extends BuyChipFragment> implements Unbinder {
  protected T target;

  public BuyChipFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks one of these ids, or has a view of
    // another class under it, fails here at bind time.
    target.mRvBuyCoin = finder.findRequiredViewAsType(source, R.id.rv_buy_coin, "field 'mRvBuyCoin'", RecyclerView.class);
    target.mTvChip = finder.findRequiredViewAsType(source, R.id.tv_chip, "field 'mTvChip'", TextView.class);
    target.mTvChipValue = finder.findRequiredViewAsType(source, R.id.tv_chip_value, "field 'mTvChipValue'", TextView.class);
    target.mLayoutCoinBalance = finder.findRequiredViewAsType(source, R.id.layout_coin_balance, "field 'mLayoutCoinBalance'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws instead of passing silently;
    // each binding is meant to be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvBuyCoin = null;
    target.mTvChip = null;
    target.mTvChipValue = null;
    target.mLayoutCoinBalance = null;

    this.target = null;
  }
}
