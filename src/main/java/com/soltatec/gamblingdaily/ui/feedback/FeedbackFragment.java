/*
 * Shows the feedback conversation and its input box. It builds its own FeedbackPresenterImpl,
 * attaches it when the view is inflated, has it load history on every onResume, and detaches it in
 * onDestroyView. Pressing the keyboard's send action with non-blank text adds a local message to
 * the adapter, then asks the presenter to send; the presenter reads the text back through
 * getInputText and clears it. Server history arrives through showMessages, which reverses the list
 * in place and hands it to the adapter.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Feedback;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.TimeUtil;
import com.soltatec.gamblingdaily.widget.ClearEditText;
import com.soltatec.gamblingdaily.widget.ScrollingLinearLayoutManager;
import com.soltatec.gamblingdaily.widget.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackFragment extends BaseFragment implements FeedbackContract.FeedbackView {

  @BindView(R.id.rv_feedback_messages) RecyclerView mRvFeedbackMessages;
  @BindView(R.id.cet_feedback_input) ClearEditText mCetFeedbackInput;
  @BindView(R.id.layout_input) LinearLayout mLayoutInput;

  /**
   * Created in the constructor, so each fragment instance owns exactly one presenter.
   */
  private FeedbackPresenterImpl presenter;
  private MessageAdapter messageAdapter;
  private List<Feedback> messages;

  public FeedbackFragment() {
    presenter = new FeedbackPresenterImpl();
  }

  public static FeedbackFragment newInstance() {
    Bundle args = new Bundle();

    FeedbackFragment fragment = new FeedbackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_feedback, container, false);
    ButterKnife.bind(this, view);

    getActivity().setTitle(getResources().getString(R.string.feedback));
    // Attaching here, before onResume, is required: onResume triggers loadHistory, which calls
    // checkViewAttached.
    presenter.attachView(this);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mCetFeedbackInput.setOnEditorActionListener(FeedbackEditorActionListener.create(this));

    messageAdapter = new MessageAdapter(getContext());

    mRvFeedbackMessages.setHasFixedSize(true);
    mRvFeedbackMessages.setLayoutManager(new ScrollingLinearLayoutManager(getContext()));

    // Starts empty and is given to the adapter; showMessages later clears it and gives the adapter
    // the server's list in its place.
    messages = new ArrayList<>();
    mRvFeedbackMessages.setAdapter(messageAdapter);
    messageAdapter.setMessages(messages);

    // Shifts the list 100 pixels down from its laid-out position.
    mRvFeedbackMessages.offsetTopAndBottom(100);
  }

  /**
   * Returns true for the send action even when the input is blank, so the editor treats it as
   * handled; any other action returns false and is left to default handling.
   */
  boolean onSubmitAction(TextView view, int actionId, KeyEvent event) {

    // 判断是否是“发送”键
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      String input = mCetFeedbackInput.getText().toString().trim();
      if (!input.isEmpty()) {
        hideKeyboard();
        Feedback feedback = new Feedback(TimeUtil.getCurrentTime(), input, "","0");

        // The message appears at once, before the server replies.
        messageAdapter.addMessage(feedback);
        // The presenter reads the field itself through getInputText, so the input must not be
        // cleared before this call.
        presenter.sendFeedback();
      }
      return true;
    }
    return false;
  }

  @Override public String getInputText() {
    return mCetFeedbackInput.getText().toString().trim();
  }

  @Override public void clearInput() {
    mCetFeedbackInput.setText("");
  }

  @Override public void showMessages(List<Feedback> messages) {
    // Does nothing until onViewCreated has created the adapter and list, or when the result is
    // null.
    if (messageAdapter != null && this.messages != null && messages != null) {
      this.messages.clear();

      // Reverses the caller's list in place: [c, b, a] becomes [a, b, c], and with three items the
      // view scrolls to index 2. A single message does not scroll.
      Collections.reverse(messages);
      messageAdapter.setMessages(messages);
      if (messages.size() > 1) {
        mRvFeedbackMessages.scrollToPosition(messages.size() - 1);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    // History reloads on every resume, not only the first.
    presenter.onViewAttached();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }
}
