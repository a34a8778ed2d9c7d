/*
 * ButterKnife view binder for the About fragment; bind returns an AboutFragmentUnbinder built from
 * the finder, the fragment and the source view.
 */
package com.soltatec.gamblingdaily.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment_ViewBinder implements ViewBinder<AboutFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutFragment target, Object source) {
    return new AboutFragmentUnbinder<>(target, finder, source);
  }
}
