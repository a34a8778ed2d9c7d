/*
 * Binds and releases FeedbackFragment's message list, input field and input layout. The
 * constructor finds each view in source through the Finder, and unbind sets all three fields back
 * to null so the fragment no longer refers to them after its view goes away.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class FeedbackFragmentUnbinder<T extends FeedbackFragment> implements Unbinder {
  protected T target;

  public FeedbackFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvFeedbackMessages = finder.findRequiredViewAsType(source, R.id.rv_feedback_messages, "field 'mRvFeedbackMessages'", RecyclerView.class);
    target.mCetFeedbackInput = finder.findRequiredViewAsType(source, R.id.cet_feedback_input, "field 'mCetFeedbackInput'", ClearEditText.class);
    target.mLayoutInput = finder.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvFeedbackMessages = null;
    target.mCetFeedbackInput = null;
    target.mLayoutInput = null;
    this.target = null;
  }
}
