/*
 * Implements ButterKnife's ViewBinder for ProfileActivity: bind hands off to createUnbinder, which
 * returns a new ProfileActivityUnbinder built from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileActivity_ViewBinder implements ViewBinder<ProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfileActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProfileActivity target, Object source) {
    return new ProfileActivityUnbinder<>(target, finder, source);
  }
}
