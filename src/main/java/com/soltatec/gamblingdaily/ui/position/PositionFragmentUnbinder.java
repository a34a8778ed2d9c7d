/*
 * Looks up eight views of PositionFragment's layout by id and stores them in the fragment's
 * fields; unbind then sets every one of them back to null and lets go of the fragment.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PositionFragmentUnbinder<T extends PositionFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public PositionFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field for the error findRequiredViewAsType reports when a view is
    // absent or has another class, so a layout lacking any of these ids fails during binding
    // rather than later.
    target.mTvTotalMarketCapitalization = finder.findRequiredViewAsType(source, R.id.tv_total_market_capitalization, "field 'mTvTotalMarketCapitalization'", TextView.class);
    target.mLayoutTotalCoin = finder.findRequiredViewAsType(source, R.id.layout_total_coin, "field 'mLayoutTotalCoin'", LinearLayout.class);
    target.mTvTodayProfitLoss = finder.findRequiredViewAsType(source, R.id.tv_today_profit_loss, "field 'mTvTodayProfitLoss'", TextView.class);
    target.mTvTotalProfitLoss = finder.findRequiredViewAsType(source, R.id.tv_total_profit_loss, "field 'mTvTotalProfitLoss'", TextView.class);
    target.mLayoutBenefit = finder.findRequiredViewAsType(source, R.id.layout_benefit, "field 'mLayoutBenefit'", LinearLayout.class);
    target.mLayoutHeader = finder.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", LinearLayout.class);
    target.mRvPositionStock = finder.findRequiredViewAsType(source, R.id.rv_position_stock, "field 'mRvPositionStock'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTotalMarketCapitalization = null;
    target.mLayoutTotalCoin = null;
    target.mTvTodayProfitLoss = null;
    target.mTvTotalProfitLoss = null;
    target.mLayoutBenefit = null;
    target.mLayoutHeader = null;
    target.mRvPositionStock = null;
    target.mSwipeRefreshLayout = null;

    // Dropping the reference lets the fragment be collected and makes a repeated unbind
    // detectable.
    this.target = null;
  }
}
