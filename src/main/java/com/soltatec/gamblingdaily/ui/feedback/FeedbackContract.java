/*
 * Declares the two halves of the feedback screen: the view supplies and clears the typed text and
 * renders message lists, while the presenter loads history by time and limit and sends feedback.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import com.soltatec.gamblingdaily.data.model.Feedback;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface FeedbackContract {

  interface FeedbackView extends BaseView {
    String getInputText();

    void clearInput();

    void showMessages(List<Feedback> messages);
  }

  abstract class FeedbackPresenter extends BasePresenter<FeedbackView> {
    abstract void loadHistory(String time, int limit);

    abstract void sendFeedback();
  }
}
