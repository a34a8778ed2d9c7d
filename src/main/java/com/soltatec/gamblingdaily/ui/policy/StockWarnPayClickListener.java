/*
 * Turns a click on the pay confirm button into a call to StockWarnFragment.onPayTypeConfirm. The
 * call passes the clicked view plus the item list, bottom-sheet holder and dialog captured in
 * create.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import java.util.List;

final class StockWarnPayClickListener implements View.OnClickListener {
  private final StockWarnFragment fragment;
  /**
   * A raw List: its element type is unchecked, and because it is stored by reference, changes made
   * after create are seen at click time.
   */
  private final List items;
  private final StockWarnFragment.BottomDialogViewHolder holder;
  private final BottomSheetDialog dialog;

  private StockWarnPayClickListener(StockWarnFragment fragment, List items,
      StockWarnFragment.BottomDialogViewHolder holder, BottomSheetDialog dialog) {
    this.fragment = fragment;
    this.items = items;
    this.holder = holder;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(StockWarnFragment fragment, List items,
      StockWarnFragment.BottomDialogViewHolder holder, BottomSheetDialog dialog) {
    return new StockWarnPayClickListener(fragment, items, holder, dialog);
  }

  @Override public void onClick(View view) {
    this.fragment.onPayTypeConfirm(this.items, this.holder, this.dialog, view);
  }
}
