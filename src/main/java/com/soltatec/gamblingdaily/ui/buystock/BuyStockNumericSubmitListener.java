/*
 * Adapts the numeric keyboard's max-reached callback to the buy fragment: when the keyboard
 * reports that its maximum was reached, the fragment's updateMaxCount is called, and nothing is
 * submitted here.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import com.soltatec.gamblingdaily.widget.NumericKeyboard;

final class BuyStockNumericSubmitListener implements NumericKeyboard.MaxListener {

  private final BuyUpsAndDownsStockFragment fragment;

  private BuyStockNumericSubmitListener(BuyUpsAndDownsStockFragment fragment) {
    this.fragment = fragment;
  }

  public static NumericKeyboard.MaxListener create(BuyUpsAndDownsStockFragment fragment) {
    return new BuyStockNumericSubmitListener(fragment);
  }

  @Override
  public void onMaxReached() {
    fragment.updateMaxCount();
  }
}
