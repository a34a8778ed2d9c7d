/*
 * Forwards a button click to the fragment's onConfirmBuyResult together with the dialog this
 * listener was created for, so the fragment knows which dialog the click belongs to.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.view.View;

final class UpsAndDownsBuyClickListener implements View.OnClickListener {
  private final UpsAndDownsFragment fragment;

  private final android.support.v7.app.AlertDialog dialog;

  private UpsAndDownsBuyClickListener(UpsAndDownsFragment fragment, android.support.v7.app.AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  /**
   * With a private constructor, this factory is the only way to build one.
   */
  public static View.OnClickListener create(UpsAndDownsFragment fragment, android.support.v7.app.AlertDialog dialog) {
    return new UpsAndDownsBuyClickListener(fragment, dialog);
  }

  @Override
  public void onClick(View view) {
    fragment.onConfirmBuyResult(dialog, view);
  }
}
