package com.soltatec.gamblingdaily.ui.addfriend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendFragment_ViewBinder implements ViewBinder<SearchFriendFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendFragment target, Object source) {
    // Implements ViewBinder for SearchFriendFragment by constructing a SearchFriendFragmentBinding
    // from the finder, target and source and returning it as the Unbinder.
    return new SearchFriendFragmentBinding<>(target, finder, source);
  }
}
