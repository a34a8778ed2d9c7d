/*
 * Binding entry point for StockWarnFragment: bind passes straight to bindFragment, which returns a
 * new StockWarnFragmentUnbinder whose constructor performs every lookup and the click wiring at
 * once.
 */
package com.soltatec.gamblingdaily.ui.policy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockWarnFragment_ViewBinder implements ViewBinder<StockWarnFragment> {
  @Override
  public Unbinder bind(Finder finder, StockWarnFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder, final StockWarnFragment target, Object source) {
    return new StockWarnFragmentUnbinder<>(target, finder, source);
  }
}
