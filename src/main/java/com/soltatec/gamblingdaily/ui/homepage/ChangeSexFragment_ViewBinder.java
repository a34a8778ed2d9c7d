package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies Butter Knife with the binder for ChangeSexFragment; bind returns a new
 * ChangeSexFragment_Unbinder built from the target, the finder and the source.
 */
public final class ChangeSexFragment_ViewBinder
    implements ViewBinder<ChangeSexFragment> {
  @Override
  public Unbinder bind(Finder finder, ChangeSexFragment target, Object source) {
    return new ChangeSexFragment_Unbinder<>(target, finder, source);
  }
}
