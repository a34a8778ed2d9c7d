package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;

/**
 * P层：绑定手机
 */

public class BindPhonePresenter extends BindPhoneContract.BindPhoneBasePresenter {

  private DataManager dataManager;
  private Subscription subscription;

  public BindPhonePresenter() {
    GamblingDailyApp app = GamblingDailyApp.getInstance();
    dataManager = app.getComponent().getDataManager();
  }

  /**
   * Unsubscribing on detach keeps late results away from a detached view.
   */
  @Override public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  /**
   * Expects stored login info to be present; the mobile is read again on every attach.
   */
  @Override void loadMobile() {
    LoginInfo loginInfo = dataManager.getLoginStore().getLoginInfo();
    String mobile = loginInfo.getMobile();
    getView().showMobile(mobile);
  }

  @Override public void onViewAttached() {
    super.onViewAttached();
    loadMobile();
  }
}
