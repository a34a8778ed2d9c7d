/*
 * Passes the row index of a PositionStockAdapter click straight to
 * PositionFragment.openCateDetail, so that index must be valid for the fragment's cate list.
 */
package com.soltatec.gamblingdaily.ui.position;

import com.soltatec.gamblingdaily.widget.adapter.PositionStockAdapter;

final class PositionAdapterClickListener implements PositionStockAdapter.OnPositionClickListener {

  private final PositionFragment fragment;

  private PositionAdapterClickListener(PositionFragment fragment) {
    this.fragment = fragment;
  }

  public static PositionStockAdapter.OnPositionClickListener of(PositionFragment fragment) {
    return new PositionAdapterClickListener(fragment);
  }

  @Override
  public void onPositionClick(int position) {
    fragment.openCateDetail(position);
  }
}
