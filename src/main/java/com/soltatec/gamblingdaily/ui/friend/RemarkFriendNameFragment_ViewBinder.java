/*
 * Gives ButterKnife a ViewBinder for RemarkFriendNameFragment: bind passes the target, finder and
 * source to a new RemarkFriendNameFragmentUnbinder and returns it so the bindings can be released
 * later.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RemarkFriendNameFragment_ViewBinder implements ViewBinder<RemarkFriendNameFragment> {
  @Override
  public Unbinder bind(Finder finder, RemarkFriendNameFragment target, Object source) {
    return new RemarkFriendNameFragmentUnbinder<>(target, finder, source);
  }
}
