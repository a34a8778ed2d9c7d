/*
 * Implements ButterKnife's ViewBinder for ProfileFragment: bind hands off to createUnbinder, which
 * returns a new ProfileFragmentUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProfileFragment target, Object source) {
    return new ProfileFragmentUnbinder<>(target, finder, source);
  }
}
