/*
 * Supplies the binding for a WebViewActivity: bind delegates to createBinding, which builds a
 * binding that fills the activity's view fields at once and is returned for later unbinding.
 */
package com.soltatec.gamblingdaily.ui.webview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, WebViewActivity target, Object source) {
    return new WebViewActivity_ViewBinding<>(target, finder, source);
  }
}
