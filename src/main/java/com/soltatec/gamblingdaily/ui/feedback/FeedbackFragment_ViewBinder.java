/*
 * Gives ButterKnife the binder for FeedbackFragment by returning a FeedbackFragmentUnbinder, whose
 * constructor does the view lookups.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackFragment_ViewBinder implements ViewBinder<FeedbackFragment> {
  @Override
  public Unbinder bind(Finder finder, FeedbackFragment target, Object source) {
    return new FeedbackFragmentUnbinder<>(target, finder, source);
  }
}
