/*
 * Butter Knife entry point for UseTrailDialogViewHolder: bind passes the finder, holder and source
 * to a new binding that looks up the holder's views.
 */
package com.soltatec.gamblingdaily.util;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockWarnDialogUtil$UseTrailDialogViewHolder_ViewBinder implements ViewBinder<StockWarnDialogUtil.UseTrailDialogViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StockWarnDialogUtil.UseTrailDialogViewHolder target,
      Object source) {
    // The views are resolved inside the binding's constructor, so the returned Unbinder is already
    // fully bound.
    return new StockWarnDialogUtil$UseTrailDialogViewHolder_ViewBinding<>(target, finder, source);
  }
}
