/*
 * Returns a DialogViewHolderUnbinder built from the target holder, the finder and the source, so
 * ButterKnife can bind the dialog's views and later undo that binding.
 */
package com.soltatec.gamblingdaily.ui.stock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpsAndDownsFragment$DialogViewHolder_ViewBinder implements ViewBinder<UpsAndDownsFragment.DialogViewHolder> {
    @Override
    public Unbinder bind(Finder finder, UpsAndDownsFragment.DialogViewHolder target, Object source) {
        return new DialogViewHolderUnbinder<>(target, finder, source);
    }
}
