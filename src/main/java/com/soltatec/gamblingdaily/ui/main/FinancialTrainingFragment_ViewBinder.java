/*
 * Implements ButterKnife's ViewBinder for FinancialTrainingFragment: bind delegates to
 * createUnbinder, which returns a new FinancialTrainingFragmentUnbinder made from the target,
 * finder and source.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialTrainingFragment_ViewBinder implements ViewBinder<FinancialTrainingFragment> {
  @Override
  public Unbinder bind(final Finder finder, final FinancialTrainingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final FinancialTrainingFragment target,
      Object source) {
    return new FinancialTrainingFragmentUnbinder<>(target, finder, source);
  }
}
