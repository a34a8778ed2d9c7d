package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for UpdateProfileInfoActivity: bind hands off to
 * createUnbinder, which returns a new UpdateProfileInfoActivityBinder built from the target,
 * finder and source object.
 */
public final class UpdateProfileInfoActivity_ViewBinder implements ViewBinder<UpdateProfileInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateProfileInfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, UpdateProfileInfoActivity target, Object source) {
    return new UpdateProfileInfoActivityBinder<>(target, finder, source);
  }
}
