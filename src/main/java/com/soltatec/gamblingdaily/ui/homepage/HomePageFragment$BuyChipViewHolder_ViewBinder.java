/*
 * Binds a BuyChipViewHolder: it casts the untyped target to the holder type and returns a
 * BuyChipViewHolderBinder built from the finder and source, which does the view lookups and also
 * serves as the Unbinder.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageFragment$BuyChipViewHolder_ViewBinder implements ViewBinder {

    @Override public Unbinder bind(Finder finder, Object target, Object source) {
      return createUnbinder(finder, (HomePageFragment.BuyChipViewHolder) target, source);
    }

    public Unbinder createUnbinder(Finder finder, HomePageFragment.BuyChipViewHolder target, Object source) {
      return new BuyChipViewHolderBinder<>(target, finder, source);
    }
}
