package com.soltatec.gamblingdaily.ui.policy;

/**
 * Captures the text now and hands it to payWithAlipay whenever run() is called.
 */
final class StockWarnTextRunnable implements Runnable {
  private final StockWarnFragment fragment;
  private final String text;

  private StockWarnTextRunnable(StockWarnFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  public static Runnable create(StockWarnFragment fragment, String text) {
    return new StockWarnTextRunnable(fragment, text);
  }

  @Override public void run() {
    this.fragment.payWithAlipay(this.text);
  }
}
