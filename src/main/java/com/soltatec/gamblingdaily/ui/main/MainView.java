/*
 * Callbacks MainPresenter uses to send the main screen login info, sign results and an invite-info
 * signal; showInviteInfo takes no arguments.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.SignResult;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface MainView extends BaseView{
    void showLoginInfo(LoginInfo loginInfo);

    // 签到结果
    void showSignResult(SignResult signResult);

    // 邀请信息
    void showInviteInfo();
}
