/*
 * Binding entry for FocusStockActivity: each call builds a new FocusStockActivityUnbinder, which
 * sets the view fields at once and is returned for later unbinding.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusStockActivity_ViewBinder implements ViewBinder<FocusStockActivity> {
  @Override
  public Unbinder bind(Finder finder, FocusStockActivity target, Object source) {
    return new FocusStockActivityUnbinder<FocusStockActivity>(target, finder, source);
  }
}
