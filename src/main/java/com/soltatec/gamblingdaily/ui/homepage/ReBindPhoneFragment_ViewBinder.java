package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for ReBindPhoneFragment: bind hands off to createUnbinder,
 * which returns a new ReBindPhoneUnbinder built from the target, finder and source.
 */
public final class ReBindPhoneFragment_ViewBinder implements ViewBinder<ReBindPhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, ReBindPhoneFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ReBindPhoneFragment target, Object source) {
    return new ReBindPhoneUnbinder<>(target, finder, source);
  }
}
