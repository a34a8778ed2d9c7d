/*
 * Reloads positions on swipe-to-refresh by calling the presenter's loadPositions, which cancels
 * any load already running; the view stops the spinner when the summary arrives.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.support.v4.widget.SwipeRefreshLayout;

final class PositionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final PositionContract.PositionPresenter presenter;

  private PositionRefreshListener(PositionContract.PositionPresenter presenter) {
    this.presenter = presenter;
  }

  public static SwipeRefreshLayout.OnRefreshListener of(PositionContract.PositionPresenter presenter) {
    return new PositionRefreshListener(presenter);
  }

  @Override
  public void onRefresh() {
    presenter.loadPositions();
  }
}
