/*
 * Entry point that binds a SettingsActivity: bind delegates to createUnbinder, whose unbinder does
 * the view lookups in its constructor and is returned so the bindings can be cleared later.
 */
package com.soltatec.gamblingdaily.ui.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivityUnbinder<SettingsActivity>(target, finder, source);
  }
}
