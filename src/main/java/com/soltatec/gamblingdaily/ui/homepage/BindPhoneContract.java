package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * 《绑定手机》PV层接口类
 */

public interface BindPhoneContract {

  /**
   * showMobile receives the number that BindPhonePresenter reads from stored login info.
   */
  interface BindPhoneView extends BaseView {
    void showMobile(String number);
  }

  /**
   * The view is a BindPhoneView or a BindMobileContract.BindPhoneContractView: one presenter class
   * serves both the change-phone and the bind-phone screens.
   */
  abstract class BindPhoneBasePresenter extends BasePresenter<BaseView> {

    abstract void loadMobile();
  }
}
