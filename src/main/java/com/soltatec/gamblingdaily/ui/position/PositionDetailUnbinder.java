/*
 * Binds the header layout, detail RecyclerView and SwipeRefreshLayout into a
 * PositionDetailFragment by id, and sets those three fields back to null on unbind so the fragment
 * drops its view references.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PositionDetailUnbinder<T extends PositionDetailFragment> implements Unbinder {
  protected T target;

  public PositionDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when an id is absent or the view has
    // another class, so the layout must contain all three views or binding fails at once.
    target.mLayoutHeader = finder.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", LinearLayout.class);
    target.mRvPositionStockDetail = finder.findRequiredViewAsType(source, R.id.rv_position_stock_detail, "field 'mRvPositionStockDetail'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutHeader = null;
    target.mRvPositionStockDetail = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
