/*
 * Implements ButterKnife's ViewBinder for MainActivity.HeaderViewHolder. Its bind method hands the
 * target, finder and source to a new HeaderViewBinding and returns that as the Unbinder.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity$HeaderViewHolder_ViewBinder implements ViewBinder<MainActivity.HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainActivity.HeaderViewHolder target, Object source) {
    return new HeaderViewBinding<>(target, finder, source);
  }
}
