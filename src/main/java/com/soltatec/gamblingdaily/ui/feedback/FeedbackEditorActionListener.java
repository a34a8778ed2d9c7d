/*
 * Forwards editor actions from a text field to FeedbackFragment.onSubmitAction and returns its
 * result, so the fragment decides whether the action is consumed; instances come only from create,
 * because the constructor is private.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import android.view.KeyEvent;
import android.widget.TextView;

final class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
  private final FeedbackFragment fragment;

  private FeedbackEditorActionListener(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(FeedbackFragment fragment) {
    return new FeedbackEditorActionListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return fragment.onSubmitAction(v, actionId, event);
  }
}
