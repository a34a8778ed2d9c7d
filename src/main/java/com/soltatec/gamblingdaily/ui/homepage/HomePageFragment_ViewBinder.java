/*
 * Binds a HomePageFragment: it casts the untyped target and returns a HomePageFragmentBinder built
 * from the finder and source, which also serves as the Unbinder.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageFragment_ViewBinder implements ViewBinder {

    @Override public Unbinder bind(Finder finder, Object target, Object source) {
      return createUnbinder(finder, (HomePageFragment) target, source);
    }

    public Unbinder createUnbinder(Finder finder, HomePageFragment target, Object source) {
      return new HomePageFragmentBinder<>(target, finder, source);
    }
}
