/*
 * The binder ButterKnife.bind(this) uses for LoginActivity: bind only delegates to bindActivity,
 * which returns a LoginActivityUnbinder that does the lookup and can later undo it.
 */
package com.soltatec.gamblingdaily.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, LoginActivity target, Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}
