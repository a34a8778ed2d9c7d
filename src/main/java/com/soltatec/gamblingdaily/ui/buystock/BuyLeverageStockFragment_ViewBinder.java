package com.soltatec.gamblingdaily.ui.buystock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the fragment's views with ButterKnife; bind wraps the target, finder and source in
 * BuyLeverageStockFragment_Unbinder and returns it so the bindings can be released later.
 */
public final class BuyLeverageStockFragment_ViewBinder
    implements ViewBinder<BuyLeverageStockFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyLeverageStockFragment target, Object source) {
    return new BuyLeverageStockFragment_Unbinder<>(target, finder, source);
  }
}
