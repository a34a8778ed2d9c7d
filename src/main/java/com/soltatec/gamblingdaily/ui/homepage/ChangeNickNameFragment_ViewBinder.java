/*
 * Supplies Butter Knife with the binder for ChangeNickNameFragment; bind returns a new
 * ChangeNickNameFragment_Unbinder built from the target, the finder and the source.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeNickNameFragment_ViewBinder
    implements ViewBinder<ChangeNickNameFragment> {
  @Override
  public Unbinder bind(Finder finder, ChangeNickNameFragment target, Object source) {
    return new ChangeNickNameFragment_Unbinder<>(target, finder, source);
  }
}
