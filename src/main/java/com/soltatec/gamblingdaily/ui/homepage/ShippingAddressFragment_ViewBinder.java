package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for ShippingAddressFragment: bind hands off to
 * createUnbinder, which returns a new ShippingAddressFragmentUnbinder built from the target,
 * finder and source object.
 */
public final class ShippingAddressFragment_ViewBinder implements ViewBinder<ShippingAddressFragment> {
  @Override
  public Unbinder bind(Finder finder, ShippingAddressFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShippingAddressFragment target, Object source) {
    return new ShippingAddressFragmentUnbinder<>(target, finder, source);
  }
}
