/*
 * Lets ButterKnife bind a FriendFragment: bind only delegates to createUnbinder, which returns a
 * FriendFragmentUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendFragment_ViewBinder implements ViewBinder<FriendFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FriendFragment target, Object source) {
    return new FriendFragmentUnbinder<>(target, finder, source);
  }
}
