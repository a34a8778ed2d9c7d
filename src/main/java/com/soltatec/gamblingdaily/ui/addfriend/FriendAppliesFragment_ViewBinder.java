package com.soltatec.gamblingdaily.ui.addfriend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendAppliesFragment_ViewBinder implements ViewBinder<FriendAppliesFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendAppliesFragment target, Object source) {
    // Implements ViewBinder for FriendAppliesFragment by constructing a
    // FriendAppliesFragmentBinding from the finder, target and source and returning it as the
    // Unbinder.
    return new FriendAppliesFragmentBinding<>(target, finder, source);
  }
}
