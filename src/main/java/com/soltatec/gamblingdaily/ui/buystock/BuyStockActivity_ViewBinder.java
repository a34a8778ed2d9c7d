/*
 * Entry point Butter Knife calls to bind the activity: bind just delegates to createUnbinder,
 * which builds the unbinder that does the lookups and later clears them.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyStockActivity_ViewBinder implements ViewBinder<BuyStockActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyStockActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BuyStockActivity target, Object source) {
    return new BuyStockActivity_Unbinder<>(target, finder, source);
  }
}
