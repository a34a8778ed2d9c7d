/*
 * Binds a PositionDetailFragment for ButterKnife: bind delegates to createUnbinder, which wraps
 * target, finder and source in a PositionDetailUnbinder and returns it.
 */
package com.soltatec.gamblingdaily.ui.position;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PositionDetailFragment_ViewBinder implements ViewBinder<PositionDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PositionDetailFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, PositionDetailFragment target, Object source) {
    return new PositionDetailUnbinder<>(target, finder, source);
  }
}
