/*
 * Presenter for the feedback screen. Whenever the view attaches, it loads up to 100 history
 * messages from time "0". It also sends the view's current text as feedback and reloads history
 * when the send succeeds. Both requests run on the io scheduler, deliver on the main thread and
 * share one Subscription, so starting either passes the other to RxUtil.unSubscribe, as detachView
 * also does. An unsuccessful response shows the server's app message as a toast.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.Feedback;
import com.soltatec.gamblingdaily.data.model.SendFeedback;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenterImpl extends FeedbackContract.FeedbackPresenter {
  private Subscription subscription;
  private DataManager dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();

  @Override public void onViewAttached() {
    super.onViewAttached();
    // These arguments are the same ones used to refresh after a successful send.
    loadHistory("0", 100);
  }

  @Override public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  @Override void loadHistory(String time, int limit) {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);

    String params = ParamsFactory.createFetchingHistoryFeedbackParams(time, limit);
    subscription = dataManager.fetchingHistoryFeedback(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<List<Feedback>>>(getView()) {

          @Override public void onNext(Resp<List<Feedback>> resp) {
            super.onNext(resp);
            if (resp.isSuccessful()) {
              getView().showMessages(resp.getResult());
            } else {
              getView().showToast(resp.getAppmsg());
            }
          }

          @Override public void onError(Throwable e) {
            // Only delegates to ViewSubscriber's error handling.
            super.onError(e);
          }
        });
  }

  @Override void sendFeedback() {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    // The text is read into the request before clearInput runs; the field is cleared right away,
    // before the server answers.
    String params = ParamsFactory.createSendFeedbackParams(getView().getInputText());

    getView().clearInput();
    subscription = dataManager.sendFeedback(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<SendFeedback>>(getView()) {

          @Override public void onNext(Resp<SendFeedback> resp) {
            super.onNext(resp);
            if (resp.isSuccessful()) {
              // loadHistory passes this running send subscription to RxUtil.unSubscribe and stores
              // the history request in its place.
              loadHistory("0", 100);
            } else {
              getView().showToast(resp.getAppmsg());
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
