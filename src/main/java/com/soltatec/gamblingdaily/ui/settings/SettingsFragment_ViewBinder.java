/*
 * Entry point that binds a SettingsFragment: bind delegates to createUnbinder, whose unbinder
 * wires the button fields and click handlers in its constructor and is kept so they can be undone.
 */
package com.soltatec.gamblingdaily.ui.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsFragment_ViewBinder implements ViewBinder<SettingsFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingsFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SettingsFragment target, Object source) {
    return new SettingsFragmentUnbinder<SettingsFragment>(target, finder, source);
  }
}
