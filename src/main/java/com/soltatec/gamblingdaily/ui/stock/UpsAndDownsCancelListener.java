/*
 * Forwards a dialog's cancel event to the fragment's onBuyResultDismissed, passing the cancelled
 * dialog through. It reacts only to cancellation, not to every dismissal.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.content.DialogInterface;

final class UpsAndDownsCancelListener implements DialogInterface.OnCancelListener {
  private final UpsAndDownsFragment fragment;

  private UpsAndDownsCancelListener(UpsAndDownsFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnCancelListener create(UpsAndDownsFragment fragment) {
    return new UpsAndDownsCancelListener(fragment);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    fragment.onBuyResultDismissed(dialogInterface);
  }
}
