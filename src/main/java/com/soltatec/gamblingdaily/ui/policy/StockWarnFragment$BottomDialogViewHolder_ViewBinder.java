/*
 * ButterKnife view binder for StockWarnFragment.BottomDialogViewHolder. Its bind method hands the
 * target, finder and source to a new BottomDialogViewHolderUnbinder and returns that as the
 * Unbinder.
 */
package com.soltatec.gamblingdaily.ui.policy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockWarnFragment$BottomDialogViewHolder_ViewBinder
        implements ViewBinder<StockWarnFragment.BottomDialogViewHolder> {
    @Override
    public Unbinder bind(Finder finder, StockWarnFragment.BottomDialogViewHolder target, Object source) {
        return new BottomDialogViewHolderUnbinder<>(target, finder, source);
    }
}
