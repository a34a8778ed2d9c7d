/*
 * Gives ButterKnife a ViewBinder for FriendSearchFragment: bind passes the target, finder and
 * source to a new FriendSearchFragmentUnbinder and returns it so the bindings can be released
 * later.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendSearchFragment_ViewBinder implements ViewBinder<FriendSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendSearchFragment target, Object source) {
    return new FriendSearchFragmentUnbinder<>(target, finder, source);
  }
}
