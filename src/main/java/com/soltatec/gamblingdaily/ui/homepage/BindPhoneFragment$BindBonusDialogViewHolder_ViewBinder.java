/*
 * Supplies Butter Knife with the binder for the bonus dialog's view holder. The bind method passes
 * the holder, the finder and the source into a new BindBonusDialogViewHolder_Unbinder and returns
 * it.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneFragment$BindBonusDialogViewHolder_ViewBinder
    implements ViewBinder<BindPhoneFragment.BindBonusDialogViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneFragment.BindBonusDialogViewHolder target,
      Object source) {
    return new BindBonusDialogViewHolder_Unbinder<>(target, finder, source);
  }
}
