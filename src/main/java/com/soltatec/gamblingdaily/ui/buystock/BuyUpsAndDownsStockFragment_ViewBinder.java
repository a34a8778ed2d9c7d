/*
 * Butter Knife's binder for the ups-and-downs fragment: bind delegates to createUnbinder, which
 * builds the unbinder that does the fragment's view lookups and clears them later.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyUpsAndDownsStockFragment_ViewBinder implements ViewBinder<BuyUpsAndDownsStockFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyUpsAndDownsStockFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BuyUpsAndDownsStockFragment target, Object source) {
    return new BuyUpsAndDownsStockFragmentUnbinder<>(target, finder, source);
  }
}
