/*
 * Binds a PositionActivity for ButterKnife: bind delegates to createUnbinder, which wraps target,
 * finder and source in a PositionActivityUnbinder and returns it.
 */
package com.soltatec.gamblingdaily.ui.position;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PositionActivity_ViewBinder implements ViewBinder<PositionActivity> {
  @Override
  public Unbinder bind(Finder finder, PositionActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, PositionActivity target, Object source) {
    return new PositionActivityUnbinder<>(target, finder, source);
  }
}
