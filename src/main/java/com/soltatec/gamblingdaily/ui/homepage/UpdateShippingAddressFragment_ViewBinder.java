/*
 * Casts the target to UpdateShippingAddressFragment and returns the Unbinder built from it, the
 * Finder and source. bind only delegates to bindFragment.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateShippingAddressFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    // The cast throws ClassCastException if target is any other type.
    return bindFragment(finder, (UpdateShippingAddressFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, UpdateShippingAddressFragment target, Object source
  ) { 
    return new UpdateShippingAddressFragmentBinder<>(target, finder, source);
  }
}
