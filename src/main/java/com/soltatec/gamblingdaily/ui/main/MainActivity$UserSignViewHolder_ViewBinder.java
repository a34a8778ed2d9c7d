/*
 * Implements ButterKnife's ViewBinder for MainActivity.UserSignViewHolder. Its bind method hands
 * the target, finder and source to a new UserSignViewBinding and returns that as the Unbinder.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity$UserSignViewHolder_ViewBinder implements ViewBinder<MainActivity.UserSignViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainActivity.UserSignViewHolder target, Object source) {
    return new UserSignViewBinding<>(target, finder, source);
  }
}
