/*
 * Gives ButterKnife a binder for PrivacySettingFragment: bind() passes straight to
 * createUnbinder(), whose PrivacySettingUnbinder looks up the five switches and clears them on
 * unbind().
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacySettingFragment_ViewBinder implements ViewBinder<PrivacySettingFragment> {
  @Override
  public Unbinder bind(Finder finder, PrivacySettingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      PrivacySettingFragment target, Object source) {
    return new PrivacySettingUnbinder<PrivacySettingFragment>(target, finder, source);
  }
}
