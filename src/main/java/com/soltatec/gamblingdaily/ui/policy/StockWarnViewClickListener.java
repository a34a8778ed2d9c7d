/*
 * Forwards a view click to StockWarnFragment.onUseTrailClick with the clicked view; the private
 * constructor makes create the only way to build one.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.view.View;

final class StockWarnViewClickListener implements View.OnClickListener {
  private final StockWarnFragment fragment;

  private StockWarnViewClickListener(StockWarnFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(StockWarnFragment fragment) {
    return new StockWarnViewClickListener(fragment);
  }

  @Override public void onClick(View view) {
    this.fragment.onUseTrailClick(view);
  }
}
