/*
 * Runnable posted by the fragment after a row removal; running it calls refreshAdapter, which
 * closes open swipe rows and redraws the list.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

final class CancelFocusStockRefreshTask implements Runnable {

  private final CancelFocusStockFragment fragment;

  private CancelFocusStockRefreshTask(CancelFocusStockFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(CancelFocusStockFragment fragment) {
    return new CancelFocusStockRefreshTask(fragment);
  }

  @Override
  public void run() {
    fragment.refreshAdapter();
  }
}
