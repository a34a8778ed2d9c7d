/*
 * Implements ViewBinder for AddFriendActivity by returning an AddFriendActivityUnbinder, whose
 * constructor performs every view lookup and the click wiring.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendActivity_ViewBinder implements ViewBinder<AddFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFriendActivity target, Object source) {
    return new AddFriendActivityUnbinder<>(target, finder, source);
  }
}
