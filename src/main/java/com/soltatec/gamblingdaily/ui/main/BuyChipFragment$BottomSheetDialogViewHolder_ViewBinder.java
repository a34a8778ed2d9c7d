/*
 * Implements ButterKnife's ViewBinder for the pay bottom-sheet holder. bind delegates to
 * createUnbinder, which returns a new BuyChipViewHolderUnbinder built from the target, finder and
 * source.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyChipFragment$BottomSheetDialogViewHolder_ViewBinder implements ViewBinder<BuyChipFragment.BottomSheetDialogViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final BuyChipFragment.BottomSheetDialogViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final BuyChipFragment.BottomSheetDialogViewHolder target, Object source) {
    return new BuyChipViewHolderUnbinder<>(target, finder, source);
  }
}
