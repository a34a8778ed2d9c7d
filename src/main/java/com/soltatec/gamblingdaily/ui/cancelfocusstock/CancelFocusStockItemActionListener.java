/*
 * Passes the adapter's per-row action, with the row's subscription and position, to the fragment's
 * removeSubscription, which asks the presenter to unsubscribe; the fragment removes the row only
 * in its onItemRemoved callback, not here.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.widget.adapter.SubscriptionAdapter;

final class CancelFocusStockItemActionListener
    implements SubscriptionAdapter.SubscriptionActionListener {

  private final CancelFocusStockFragment fragment;

  private CancelFocusStockItemActionListener(CancelFocusStockFragment fragment) {
    this.fragment = fragment;
  }

  public static SubscriptionAdapter.SubscriptionActionListener create(
      CancelFocusStockFragment fragment) {
    return new CancelFocusStockItemActionListener(fragment);
  }

  @Override public void onSubscriptionAction(StockSubscription subscription, int position) {
    fragment.removeSubscription(subscription, position);
  }
}
