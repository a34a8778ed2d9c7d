/*
 * Entry point for binding the unfollow fragment: bind delegates to bindFragment, which returns an
 * unbinder that has already looked up the views and can clear them once.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelFocusStockFragment_ViewBinder implements ViewBinder<CancelFocusStockFragment> {
  @Override
  public Unbinder bind(Finder finder, CancelFocusStockFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CancelFocusStockFragment fragment, Object source) {
    return new CancelFocusStockFragmentUnbinder<>(fragment, finder, source);
  }
}
