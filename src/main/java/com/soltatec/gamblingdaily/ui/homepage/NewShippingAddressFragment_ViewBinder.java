/*
 * Binds a NewShippingAddressFragment: it casts the untyped target and returns a
 * NewShippingAddressUnbinder built from the finder and source, which performs the view lookups and
 * later unbinding.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewShippingAddressFragment_ViewBinder implements ViewBinder {

    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (NewShippingAddressFragment) target, source);
    }

    public Unbinder createUnbinder(Finder finder, NewShippingAddressFragment target, Object source) {
        return new NewShippingAddressUnbinder<>(target, finder, source);
    }
}
