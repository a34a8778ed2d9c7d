/*
 * Binds the web page activity's web view, swipe-refresh layout, progress bar and toolbar fields by
 * id in the constructor, and clears them in unbind, which may run only once.
 */
package com.soltatec.gamblingdaily.ui.webview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type.
   */
  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mSwipeRefreshLayout = null;
    target.mPbLoading = null;
    target.mToolbar = null;

    this.target = null;
  }
}
