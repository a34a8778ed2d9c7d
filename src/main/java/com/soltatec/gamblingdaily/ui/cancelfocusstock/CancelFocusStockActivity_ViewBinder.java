/*
 * Entry point for binding the unfollow activity: bind delegates to bindActivity, which builds the
 * unbinder whose constructor does the view lookups and whose unbind clears them.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelFocusStockActivity_ViewBinder implements ViewBinder<CancelFocusStockActivity> {
  @Override
  public Unbinder bind(Finder finder, CancelFocusStockActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CancelFocusStockActivity activity, Object source) {
    return new CancelFocusStockActivityUnbinder<>(activity, finder, source);
  }
}
