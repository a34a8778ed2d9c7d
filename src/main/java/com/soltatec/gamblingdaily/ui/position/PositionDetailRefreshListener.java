/*
 * Handles swipe-to-refresh on the position detail screen only by stopping the refresh indicator
 * through the fragment's stopRefreshing; no data is reloaded here.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.support.v4.widget.SwipeRefreshLayout;

final class PositionDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final PositionDetailFragment fragment;

  private PositionDetailRefreshListener(PositionDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener of(PositionDetailFragment fragment) {
    return new PositionDetailRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.stopRefreshing();
  }
}
