/*
 * Supplies the binder for the payment dialog's view holder: bind passes the target, finder and
 * source to a new ViewBinding, which does the view lookups.
 */
package com.soltatec.gamblingdaily.util;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AliPayUtil$BottomSheetDialogViewHolder_ViewBinder implements ViewBinder<AliPayUtil.BottomSheetDialogViewHolder> {
  @Override public Unbinder bind(Finder finder, AliPayUtil.BottomSheetDialogViewHolder target,
      Object source) {
    return new AliPayUtil$BottomSheetDialogViewHolder_ViewBinding<>(target, finder, source);
  }
}
