/*
 * Implements ButterKnife's ViewBinder for MainActivity: bind returns the new MainActivityBinding
 * that createUnbinder builds from the target, finder and source.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MainActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final MainActivity target, Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}
