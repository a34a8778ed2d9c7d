/*
 * Loads the friends list for the search screen through the same fetchingMyFriends request as the
 * contacts list. The refresh indicator is stopped when the request answers, on both a response and
 * an error, not before the request is sent. A successful result is passed to showContacts
 * unchanged, with no per-contact flags touched.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendSearchDataPresenter extends FriendSearchContract.FriendSearchPresenter {

  private Subscription subscription;
  private DataManager apiService;

  public FriendSearchDataPresenter() {
    apiService = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  @Override
  public void onViewAttached() {
    super.onViewAttached();
    loadContacts();
  }

  @Override
  public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  @Override
  void loadContacts() {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    String params = ParamsFactory.createFetchingAccountInfoParams();
    subscription = apiService.fetchingMyFriends(params)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new ViewSubscriber(getView()) {

        @Override
        public void onNext(Object response) {
          handleResponse((Resp<List<Contacts>>) response);
        }

        public void handleResponse(Resp<List<Contacts>> resp) {
          super.onNext(resp);
          // stopRefreshing comes before the success check, so an unsuccessful response still ends
          // the refresh indicator.
          FriendSearchDataPresenter.this.getView().stopRefreshing();
          if (resp.isSuccessful()) {
            FriendSearchDataPresenter.this.getView().showContacts(resp.getResult());
          }
        }

        @Override
        public void onError(Throwable e) {
          // The error path clears the refresh indicator as well, so a failed request does not
          // leave it spinning.
          FriendSearchDataPresenter.this.getView().stopRefreshing();
          super.onError(e);
        }
      });
  }
}
