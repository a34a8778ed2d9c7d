/*
 * Casts the target to BottomDialogViewHolder and returns a BottomDialogViewHolderBinder built from
 * it, the finder and the source as the Unbinder. A target of another type fails the cast with
 * ClassCastException.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvatarFragment$BottomDialogViewHolder_ViewBinder
  implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (AvatarFragment.BottomDialogViewHolder) target, source);
  }

  public Unbinder createBinding(Finder finder, AvatarFragment.BottomDialogViewHolder holder, Object source) {
    return new BottomDialogViewHolderBinder<>(holder, finder, source);
  }
}
