/*
 * Adapts the numeric keyboard's change callback to the buy fragment: each time the keyboard
 * reports new input, the raw string is handed to setBuyCount unchanged, with no parsing done here.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import com.soltatec.gamblingdaily.widget.NumericKeyboard;

final class BuyStockNumericInputListener implements NumericKeyboard.ChangeListener {

  private final BuyUpsAndDownsStockFragment fragment;

  private BuyStockNumericInputListener(BuyUpsAndDownsStockFragment fragment) {
    this.fragment = fragment;
  }

  public static NumericKeyboard.ChangeListener create(BuyUpsAndDownsStockFragment fragment) {
    return new BuyStockNumericInputListener(fragment);
  }

  @Override
  public void onInputChanged(String input) {
    fragment.setBuyCount(input);
  }
}
