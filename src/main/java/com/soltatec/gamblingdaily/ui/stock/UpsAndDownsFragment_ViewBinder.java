/*
 * Binds an UpsAndDownsFragment: bind delegates to bindFragment, which constructs an
 * UpsAndDownsFragment_ViewBinding for the target and source. That object is returned as the
 * Unbinder the caller later uses to release the views.
 */
package com.soltatec.gamblingdaily.ui.stock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpsAndDownsFragment_ViewBinder implements ViewBinder<com.soltatec.gamblingdaily.ui.stock.UpsAndDownsFragment> {
  @Override
  public Unbinder bind(Finder finder, com.soltatec.gamblingdaily.ui.stock.UpsAndDownsFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, com.soltatec.gamblingdaily.ui.stock.UpsAndDownsFragment target, Object source) {
    return new UpsAndDownsFragment_ViewBinding<>(target, finder, source);
  }
}
