/*
 * Lets ButterKnife bind a PositionFragment: bind delegates to createUnbinder, which builds a
 * PositionFragmentUnbinder that performs the view lookups at once and is returned for later
 * unbinding.
 */
package com.soltatec.gamblingdaily.ui.position;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PositionFragment_ViewBinder implements ViewBinder<PositionFragment> {
  @Override
  public Unbinder bind(Finder finder, PositionFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PositionFragment target, Object source) {
    return new PositionFragmentUnbinder<>(target, finder, source);
  }
}
