package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies Butter Knife with the binder for HomePageActivity; bind returns a new
 * HomePageActivity_Unbinder built from the target, the finder and the source.
 */
public final class HomePageActivity_ViewBinder
    implements ViewBinder<HomePageActivity> {
  @Override
  public Unbinder bind(Finder finder, HomePageActivity target, Object source) {
    return new HomePageActivity_Unbinder<>(target, finder, source);
  }
}
