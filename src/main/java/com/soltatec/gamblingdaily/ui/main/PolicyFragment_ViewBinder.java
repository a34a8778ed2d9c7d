/*
 * Builds a PolicyFragmentUnbinder, which binds the fragment's views straight away, and returns it
 * so the caller can unbind later.
 */
package com.soltatec.gamblingdaily.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PolicyFragment_ViewBinder implements ViewBinder<PolicyFragment> {
  @Override
  public Unbinder bind(Finder finder, PolicyFragment target, Object source) {
    return new PolicyFragmentUnbinder<>(target, finder, source);
  }
}
