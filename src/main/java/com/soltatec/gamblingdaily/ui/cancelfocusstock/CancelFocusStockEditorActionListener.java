/*
 * Routes the search field's editor actions to the fragment's onEditorAction and returns its
 * answer; a true result tells the text view the action was consumed, so no default handling
 * follows.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import android.view.KeyEvent;
import android.widget.TextView;

final class CancelFocusStockEditorActionListener implements TextView.OnEditorActionListener {

  private final CancelFocusStockFragment fragment;

  private CancelFocusStockEditorActionListener(CancelFocusStockFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(CancelFocusStockFragment fragment) {
    return new CancelFocusStockEditorActionListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return fragment.onEditorAction(v, actionId, event);
  }
}
