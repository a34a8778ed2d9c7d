/*
 * Gives ButterKnife the binder for FeedbackActivity by returning a FeedbackActivityUnbinder, whose
 * constructor does the view lookups.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivityUnbinder<>(target, finder, source);
  }
}
