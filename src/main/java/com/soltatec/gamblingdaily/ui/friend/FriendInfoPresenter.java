/*
 * Loads a friend's page in two steps. Attaching the view calls loadFriendInfo, and only a
 * successful info response starts loadRecentRecords, so earnings records are never requested after
 * a failed profile request. Both requests build the same params from the view's friend id, run on
 * the io scheduler and report on the main thread. They share one subscription field, so once the
 * second request starts the field holds it, and detachView passes only that one to
 * RxUtil.unSubscribe.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.FriendAccountInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendInfoPresenter extends FriendHomePageContract.Presenter {

  private Subscription subscription;
  private DataManager apiService;

  public FriendInfoPresenter() {
    apiService = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  @Override
  public void onViewAttached() {
    super.onViewAttached();
    loadFriendInfo();
  }

  @Override
  public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  @Override
  void loadFriendInfo() {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    // The friend id is read from the view when the load starts, so showing another friend needs
    // another call.
    String params = ParamsFactory.fetchingFriendAccoutInfoParams(getView().getFriendId());
    subscription = apiService.fetchingFriendInfo(params)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new ViewSubscriber(getView()) {

        @Override
        public void onNext(Object response) {
          handleResponse((Resp<FriendAccountInfo>) response);
        }

        public void handleResponse(Resp<FriendAccountInfo> resp) {
          super.onNext(resp);
          if (resp.isSuccessful()) {
            FriendInfoPresenter.this.getView().showFriendInfo(resp.getResult());
            // The records request is chained from inside onNext, after showFriendInfo, and
            // replaces the info request in the shared subscription field.
            FriendInfoPresenter.this.loadRecentRecords();
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }
      });
  }

  @Override
  void loadRecentRecords() {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    String params = ParamsFactory.fetchingFriendAccoutInfoParams(getView().getFriendId());
    subscription = apiService.fetchingFriendLastEarnInfo(params)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new ViewSubscriber(getView()) {
        @Override
        public void onNext(Object response) {
          // The result is a list of string-to-integer maps, passed to showEarnInfo unchanged.
          handleResponse((Resp<List<Map<String, Integer>>>) response);
        }

        public void handleResponse(Resp<List<Map<String, Integer>>> resp) {
          super.onNext(resp);
          if (resp.isSuccessful()) {
            FriendInfoPresenter.this.getView().showEarnInfo(resp.getResult());
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }
      });
  }
}
