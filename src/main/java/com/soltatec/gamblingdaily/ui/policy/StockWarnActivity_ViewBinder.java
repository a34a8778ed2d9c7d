/*
 * Binding entry point for StockWarnActivity: bind delegates to bindActivity, which builds a
 * StockWarnActivityUnbinder that does the view lookups in its constructor and is returned for
 * later unbinding.
 */
package com.soltatec.gamblingdaily.ui.policy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockWarnActivity_ViewBinder implements ViewBinder<StockWarnActivity> {
  @Override
  public Unbinder bind(Finder finder, StockWarnActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(final Finder finder, final StockWarnActivity target,
      Object source) {
    return new StockWarnActivityUnbinder<>(target, finder, source);
  }
}
