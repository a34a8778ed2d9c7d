/*
 * Fills the profile view from the login info kept in app preferences as soon as a view attaches.
 * It builds the avatar address, turns the stored sex into text with Sex.parseSex, and shows the
 * user id as a string. getMobile reads the same stored info on demand. detachView releases the
 * subscription field through RxUtil.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.Sex;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;

/**
 * P层：个人资料
 */

public class ProfileInfoPresenterImpl extends ProfileInfoContract.ProfileInfoPresenter {

  /**
   * Resolved when the field is initialized, before the empty constructor body runs.
   */
  private DataManager dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();

  private Subscription subscription;

  public ProfileInfoPresenterImpl() {
  }

  @Override public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  @Override void loadProfileInfo() {
    String avatarUrl;
    // Nothing is shown when dataManager or the stored login info is null.
    if (dataManager != null) {
      LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
      if (loginInfo != null) {
        // The avatar address is headimgurl alone when it already contains httpUrl; otherwise it is
        // httpUrl followed by headimgurl. For example, httpUrl "base/" and headimgurl "a.png" give
        // "base/a.png". If either value is null, the avatar is an empty string.
        if (loginInfo.getHttpUrl() != null && loginInfo.getHeadimgurl() != null) {
          String headimgurl = loginInfo.getHeadimgurl();
          String httpUrl = loginInfo.getHttpUrl();
          if (headimgurl.contains(httpUrl)) {
            avatarUrl = headimgurl;
          } else {
            avatarUrl = httpUrl + headimgurl;
          }
        } else {
          avatarUrl = "";
        }
        if (loginInfo != null) {
          getView().showProfileInfo(avatarUrl,
              loginInfo.getNickname(),
              Sex.parseSex(loginInfo.getSex()),
              String.valueOf(loginInfo.getUserid()), loginInfo.getMobile());
        }
      }
    }
  }

  /**
   * Returns "" when no login info or no mobile is stored.
   */
  @Override String getMobile() {
    LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
    return loginInfo != null && loginInfo.getMobile() != null ? loginInfo.getMobile() : "";
  }

  @Override public void onViewAttached() {
    super.onViewAttached();
    loadProfileInfo();
  }
}
