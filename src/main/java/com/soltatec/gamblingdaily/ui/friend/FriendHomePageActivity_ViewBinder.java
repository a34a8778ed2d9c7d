/*
 * Lets ButterKnife bind a FriendHomePageActivity: bind only delegates to createUnbinder, which
 * returns a FriendHomePageActivityUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendHomePageActivity_ViewBinder implements ViewBinder<FriendHomePageActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendHomePageActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FriendHomePageActivity target, Object source) {
    return new FriendHomePageActivityUnbinder<>(target, finder, source);
  }
}
