/*
 * ButterKnife view binder for StockWarnFragment.UseTrailDialogViewHolder. Its bind method hands
 * the target, finder and source to a new UseTrailDialogViewHolderUnbinder and returns that as the
 * Unbinder.
 */
package com.soltatec.gamblingdaily.ui.policy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockWarnFragment$UseTrailDialogViewHolder_ViewBinder
        implements ViewBinder<StockWarnFragment.UseTrailDialogViewHolder> {
    @Override
    public Unbinder bind(Finder finder, StockWarnFragment.UseTrailDialogViewHolder target, Object source) {
        return new UseTrailDialogViewHolderUnbinder<>(target, finder, source);
    }
}
