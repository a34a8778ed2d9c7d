/*
 * Lets ButterKnife bind a FriendHomePageFragment: bind only delegates to createUnbinder, which
 * returns a FriendHomePageFragmentUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendHomePageFragment_ViewBinder implements ViewBinder<FriendHomePageFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendHomePageFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FriendHomePageFragment target, Object source) {
    return new FriendHomePageFragmentUnbinder<>(target, finder, source);
  }
}
