package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Casts target to CancelFocusStockFragment, so any other target type throws ClassCastException.
 */
public final class CancelFocusStockFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (CancelFocusStockFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, CancelFocusStockFragment fragment, Object source) {
    return new CancelFocusStockFragmentUnbinder<>(fragment, finder, source);
  }
}
