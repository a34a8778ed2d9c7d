package com.soltatec.gamblingdaily.ui.addfriend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneContactFragment_ViewBinder implements ViewBinder<PhoneContactFragment> {
  @Override
  public Unbinder bind(Finder finder, PhoneContactFragment target, Object source) {
    // Implements ViewBinder for PhoneContactFragment by constructing a PhoneContactFragmentBinding
    // from the finder, target and source and returning it as the Unbinder.
    return new PhoneContactFragmentBinding<>(target, finder, source);
  }
}
