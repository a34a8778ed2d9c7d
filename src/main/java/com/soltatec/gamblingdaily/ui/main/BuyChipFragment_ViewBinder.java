/*
 * Implements ButterKnife's ViewBinder for BuyChipFragment: bind returns the new
 * BuyChipFragmentUnbinder that createUnbinder builds from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyChipFragment_ViewBinder implements ViewBinder<BuyChipFragment> {
  @Override
  public Unbinder bind(final Finder finder, final BuyChipFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final BuyChipFragment target,
      Object source) {
    return new BuyChipFragmentUnbinder<>(target, finder, source);
  }
}
