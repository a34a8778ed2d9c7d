/*
 * Gives ButterKnife a binder for SettingDetailActivity: bind() passes straight to
 * createUnbinder(), whose SettingDetailUnbinder looks up the toolbar and the fragment container.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingDetailActivity_ViewBinder implements ViewBinder<SettingDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      SettingDetailActivity target, Object source) {
    return new SettingDetailUnbinder<SettingDetailActivity>(target, finder, source);
  }
}
