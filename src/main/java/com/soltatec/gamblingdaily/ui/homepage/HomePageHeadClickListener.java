/*
 * Holds one HomePageFragment and passes each click, with the clicked view, straight to that
 * fragment.
 */
package com.soltatec.gamblingdaily.ui.homepage;

/**
 * Forwards clicks to HomePageFragment.onHeadClick. The constructor is private, so instances come
 * only from create().
 */
final class HomePageHeadClickListener implements android.view.View.OnClickListener {
  private final HomePageFragment fragment;

  private HomePageHeadClickListener(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onHeadClick(view);
  }

  /**
   * Returns the interface type, so callers never depend on this class.
   */
  public static android.view.View.OnClickListener create(HomePageFragment fragment) {
    return new HomePageHeadClickListener(fragment);
  }
}
