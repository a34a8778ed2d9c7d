/*
 * Wraps a fragment and a dialog in a click listener that passes every click to
 * fragment.onBuyChipClick together with that dialog. create is the only way to build one, because
 * the constructor is private.
 */
package com.soltatec.gamblingdaily.ui.homepage;

final class HomePageDialogClickListener implements android.view.View.OnClickListener {
  private final HomePageFragment fragment;

  private final android.support.v7.app.AlertDialog dialog;

  private HomePageDialogClickListener(HomePageFragment fragment, android.support.v7.app.AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onBuyChipClick(dialog, view);
  }

  public static android.view.View.OnClickListener create(HomePageFragment fragment,
      android.support.v7.app.AlertDialog dialog) {
    return new HomePageDialogClickListener(fragment, dialog);
  }
}
