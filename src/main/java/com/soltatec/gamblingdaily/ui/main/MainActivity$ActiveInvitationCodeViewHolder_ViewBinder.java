/*
 * Implements ButterKnife's ViewBinder for MainActivity.ActiveInvitationCodeViewHolder. Its bind
 * method passes the target, finder and source to a new ActiveInvitationCodeBinding and returns
 * that as the Unbinder.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity$ActiveInvitationCodeViewHolder_ViewBinder implements ViewBinder<MainActivity.ActiveInvitationCodeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainActivity.ActiveInvitationCodeViewHolder target,
      Object source) {
    return new ActiveInvitationCodeBinding<>(target, finder, source);
  }
}
