/*
 * The binder ButterKnife.bind(this, view) uses for LoginFragment: bind only delegates to
 * bindFragment, which returns a LoginFragmentUnbinder that does the lookups and can later undo
 * them.
 */
package com.soltatec.gamblingdaily.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, LoginFragment target, Object source) {
    return new LoginFragmentUnbinder<>(target, finder, source);
  }
}
