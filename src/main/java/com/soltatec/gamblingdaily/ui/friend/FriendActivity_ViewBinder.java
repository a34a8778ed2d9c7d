/*
 * Lets ButterKnife bind a FriendActivity: bind only delegates to createUnbinder, which returns a
 * FriendActivityUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendActivity_ViewBinder implements ViewBinder<FriendActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FriendActivity target, Object source) {
    return new FriendActivityUnbinder<>(target, finder, source);
  }
}
