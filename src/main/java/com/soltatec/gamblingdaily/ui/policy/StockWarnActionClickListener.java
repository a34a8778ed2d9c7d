/*
 * Turns a view click into a call to StockWarnFragment.onPayForSubscriptionClick with the clicked
 * view; each instance keeps a strong reference to its fragment.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.view.View;

final class StockWarnActionClickListener implements View.OnClickListener {
  private final StockWarnFragment fragment;

  private StockWarnActionClickListener(StockWarnFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(StockWarnFragment fragment) {
    return new StockWarnActionClickListener(fragment);
  }

  @Override public void onClick(View view) {
    this.fragment.onPayForSubscriptionClick(view);
  }
}
