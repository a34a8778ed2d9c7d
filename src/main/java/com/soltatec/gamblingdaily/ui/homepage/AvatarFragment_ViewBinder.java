/*
 * Casts the target to AvatarFragment and returns an AvatarFragmentBinder built from it, the finder
 * and the source as the Unbinder.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvatarFragment_ViewBinder
  implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (AvatarFragment) target, source);
  }

  public Unbinder createBinding(Finder finder, AvatarFragment fragment, Object source) {
    return new AvatarFragmentBinder<>(fragment, finder, source);
  }
}
