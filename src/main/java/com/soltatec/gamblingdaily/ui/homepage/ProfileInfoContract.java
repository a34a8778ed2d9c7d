/*
 * Declares the profile screen's view, which receives five display strings in one call, and its
 * presenter, which loads those strings and reports the stored mobile.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * 《个人资料》PV层接口类
 */

public interface ProfileInfoContract {
  interface ProfileInfoView extends BaseView{
    void showProfileInfo(String avatarUrl, String realName, String gender, String accountId, String phoneNumber);
  }

  abstract class ProfileInfoPresenter extends BasePresenter<ProfileInfoView>{
    abstract void loadProfileInfo();
    abstract String getMobile();
  }
}
