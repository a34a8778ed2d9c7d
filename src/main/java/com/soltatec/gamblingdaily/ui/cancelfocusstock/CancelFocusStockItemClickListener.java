/*
 * Holds the fragment and forwards each clicked subscription to openStockWarn, which first sends
 * the presenter a search for the row's code and then starts the warn screen for that subscription.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.widget.adapter.SubscriptionAdapter;

/**
 * Implements SubscriptionClickListener: its callback opens the stock warn screen for the
 * clicked row.
 */
final class CancelFocusStockItemClickListener
    implements SubscriptionAdapter.SubscriptionClickListener {

  private final CancelFocusStockFragment fragment;

  private CancelFocusStockItemClickListener(CancelFocusStockFragment fragment) {
    this.fragment = fragment;
  }

  public static SubscriptionAdapter.SubscriptionClickListener create(
      CancelFocusStockFragment fragment) {
    return new CancelFocusStockItemClickListener(fragment);
  }

  @Override public void onSubscriptionClick(StockSubscription subscription) {
    fragment.openStockWarn(subscription);
  }

}
