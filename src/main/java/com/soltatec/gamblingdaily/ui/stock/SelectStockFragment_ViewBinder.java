/*
 * Lets ButterKnife bind SelectStockFragment's annotated views: bind passes straight to
 * createBinding, which returns a SelectStockFragmentUnbinder built from the target, finder and
 * source.
 */
package com.soltatec.gamblingdaily.ui.stock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectStockFragment_ViewBinder implements ViewBinder<SelectStockFragment> {
  @Override
  public Unbinder bind(Finder finder, SelectStockFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final SelectStockFragment target,
      Object source) {
    return new SelectStockFragmentUnbinder<>(target, finder, source);
  }
}
