/*
 * Supplies Butter Knife with the binder for BindPhoneFragment; bind returns a new
 * BindPhoneFragment_Unbinder built from the target, the finder and the source.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneFragment_ViewBinder
    implements ViewBinder<BindPhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneFragment target, Object source) {
    return new BindPhoneFragment_Unbinder<>(target, finder, source);
  }
}
