/*
 * ButterKnife view binder for the share dialog's view holder; bind hands the finder, holder and
 * source to a ShareDialogViewHolderUnbinder and returns that unbinder.
 */
package com.soltatec.gamblingdaily.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment$ShareDialogViewHolder_ViewBinder implements ViewBinder<AboutFragment.ShareDialogViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AboutFragment.ShareDialogViewHolder target, Object source) {
    return new ShareDialogViewHolderUnbinder<>(target, finder, source);
  }
}
