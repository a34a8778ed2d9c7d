/*
 * ButterKnife view binder for the About activity; bind does the view lookups by building an
 * AboutActivityUnbinder and returns it so the views can be cleared later.
 */
package com.soltatec.gamblingdaily.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityUnbinder<>(target, finder, source);
  }
}
