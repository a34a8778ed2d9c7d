/*
 * Lets ButterKnife bind LeverageFragment's annotated views: bind passes straight to createBinding,
 * which returns a LeverageFragmentUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.stock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeverageFragment_ViewBinder implements ViewBinder<LeverageFragment> {
  @Override
  public Unbinder bind(Finder finder, LeverageFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final LeverageFragment target,
      Object source) {
    return new LeverageFragmentUnbinder<>(target, finder, source);
  }
}
