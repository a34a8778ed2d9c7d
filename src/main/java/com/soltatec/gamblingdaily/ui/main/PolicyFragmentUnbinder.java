/*
 * Binds PolicyFragment's stock list, refresh layout and empty-state layout from source by id, and
 * clears them in unbind. After unbind these three fields are null, which is the state showStocks
 * and showLoading test for before touching them.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PolicyFragmentUnbinder<T extends PolicyFragment> implements Unbinder {
  protected T target;

  public PolicyFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required and checked against its class, so a layout missing one of these ids
    // fails at bind time.
    target.mRvPolicyStock = finder.findRequiredViewAsType(source, R.id.rv_policy_stock, "field 'mRvPolicyStock'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvPolicyStock = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutEmpty = null;

    this.target = null;
  }
}
