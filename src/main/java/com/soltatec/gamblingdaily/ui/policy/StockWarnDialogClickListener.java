/*
 * Forwards a dialog button press, with the dialog and its which code, to
 * StockWarnFragment.openWechatDownload; the private constructor makes the static create factory
 * the only way to build one.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.content.DialogInterface;

final class StockWarnDialogClickListener implements DialogInterface.OnClickListener {
  private final StockWarnFragment fragment;

  private StockWarnDialogClickListener(StockWarnFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(StockWarnFragment fragment) {
    return new StockWarnDialogClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.fragment.openWechatDownload(dialog, which);
  }
}
