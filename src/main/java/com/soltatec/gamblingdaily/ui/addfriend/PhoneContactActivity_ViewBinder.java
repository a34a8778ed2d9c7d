package com.soltatec.gamblingdaily.ui.addfriend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneContactActivity_ViewBinder implements ViewBinder<PhoneContactActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneContactActivity target, Object source) {
    // Implements ViewBinder for PhoneContactActivity by constructing a PhoneContactActivityBinding
    // from the finder, target and source and returning it as the Unbinder.
    return new PhoneContactActivityBinding<>(target, finder, source);
  }
}
