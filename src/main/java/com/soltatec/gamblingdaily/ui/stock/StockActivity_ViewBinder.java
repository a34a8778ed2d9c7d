/*
 * Binds a StockActivity: bind delegates to bindActivity, which builds a StockActivityUnbinder. Its
 * constructor does all the view lookups, and it is returned so the caller can later release the
 * views.
 */
package com.soltatec.gamblingdaily.ui.stock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockActivity_ViewBinder implements ViewBinder<com.soltatec.gamblingdaily.ui.stock.StockActivity> {
  @Override
  public Unbinder bind(Finder finder, com.soltatec.gamblingdaily.ui.stock.StockActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, com.soltatec.gamblingdaily.ui.stock.StockActivity target, Object source) {
    return new StockActivityUnbinder<>(target, finder, source);
  }
}
