/*
 * Presenter for the friends list: attaching a view calls loadContacts, which sends the
 * account-info params to fetchingMyFriends and passes a successful result to the view. The request
 * runs on the io scheduler and reports on the Android main thread. A single subscription field
 * holds the current request, and loadContacts and detachView both hand it to RxUtil.unSubscribe
 * before it is replaced or the view goes away.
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

/**
 * Fetches the contact list when a view attaches. loadContacts both ends the view's refresh and
 * starts a new fetch.
 */
public class ContactsPresenter extends FriendContract.Presenter{
  private Subscription subscription;
  private DataManager apiService;

  public ContactsPresenter() {
    // The data manager is resolved once, when the presenter is built, and reused for every later
    // load.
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
    // The previous subscription is handed to RxUtil.unSubscribe before the field is overwritten,
    // since nothing here can reach it after the assignment.
    RxUtil.unSubscribe(subscription);
    getView().stopRefreshing();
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
          if (resp.isSuccessful()) {
            // Every contact in a successful result gets setTop(false) before display; a list of
            // three contacts has all three flags cleared. An unsuccessful response shows nothing.
            for(int i=0;i<resp.getResult().size();i++){
              resp.getResult().get(i).setTop(false);
            }
            ContactsPresenter.this.getView().showContacts(resp.getResult());
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }
      });
  }
}
