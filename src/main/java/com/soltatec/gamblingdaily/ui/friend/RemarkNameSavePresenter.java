/*
 * Saves a friend's remark name only when saveRemarkName is called, reading the friend id and name
 * from the view at that moment and calling onRemarkSaved on a successful response. The request
 * runs on the io scheduler and reports on the main thread. One subscription field holds the
 * pending save, so a second save before the first answers replaces it, and detachView passes the
 * current one to RxUtil.unSubscribe.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemarkNameSavePresenter extends RemarkNameContract.RemarkNamePresenter {

  private Subscription subscription;
  private DataManager apiService;

  public RemarkNameSavePresenter() {
    apiService = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  @Override
  public void onViewAttached() {
    // Attaching a view starts no request here; saving waits for an explicit saveRemarkName call.
    super.onViewAttached();
  }

  @Override
  public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  @Override
  void saveRemarkName() {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    // The friend id comes first and the remark name second in the params; both are read at call
    // time, so text typed later is not included.
    String params = ParamsFactory.createRemarkNameParams(getView().getFriendId(), getView().getRemarkName());
    subscription = apiService.remarkFriendName(params)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new ViewSubscriber(getView()) {

        @Override
        public void onNext(Object response) {
          // A raw Resp is enough because only isSuccessful is read; any result body is ignored.
          handleResponse((Resp) response);
        }

        public void handleResponse(Resp resp) {
          super.onNext(resp);
          if (resp.isSuccessful()) {
            RemarkNameSavePresenter.this.getView().onRemarkSaved();
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }
      });
  }
}
