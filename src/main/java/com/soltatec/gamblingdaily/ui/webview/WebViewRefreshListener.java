/*
 * Forwards a swipe-to-refresh gesture to the activity's onSwipeRefresh; instances come only from
 * create, which returns one as the plain listener interface.
 */
package com.soltatec.gamblingdaily.ui.webview;

import android.support.v4.widget.SwipeRefreshLayout;

final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final WebViewActivity activity;

  private WebViewRefreshListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefresh() {
    activity.onSwipeRefresh();
  }

  public static SwipeRefreshLayout.OnRefreshListener create(WebViewActivity activity) {
    return new WebViewRefreshListener(activity);
  }
}
