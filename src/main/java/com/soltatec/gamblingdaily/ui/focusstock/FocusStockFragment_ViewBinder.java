/*
 * Binding entry for FocusStockFragment: each call creates a FocusStockFragmentUnbinder, which sets
 * the view fields at once and is returned for later unbinding.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusStockFragment_ViewBinder implements ViewBinder<FocusStockFragment> {
  @Override
  public Unbinder bind(Finder finder, FocusStockFragment target, Object source) {
    return new FocusStockFragmentUnbinder<FocusStockFragment>(target, finder, source);
  }
}
