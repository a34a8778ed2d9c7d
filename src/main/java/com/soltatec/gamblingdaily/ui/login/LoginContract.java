/*
 * Pairs the login screen's presenter and view. LoginPresenter declares each sign-in path (WeChat,
 * Weibo, QQ, guest and the shared thirdLogin step) plus start. LoginView is what the presenter
 * calls back on to read getImei, toggle the buttons, and show WeChat-install, update and
 * guest-success feedback. The version argument is the app's versionCode as text, as LoginFragment
 * passes it.
 */
package com.soltatec.gamblingdaily.ui.login;

import android.app.Activity;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public interface LoginContract {
    abstract class LoginPresenter extends BasePresenter<LoginView> {
        abstract void loginWithWechat();

        abstract void loginWithWeibo(Activity activity, SsoHandler sso, String version);

        abstract void loginWithQq(Activity activity, String version);

        abstract void guestLogin(String version);

        /**
         * Takes the unid and access token of a third-party sign-in and the provider's account type
         * (Params.VALUE).
         */
        abstract void thirdLogin(String version, String unid, String accessToken, String accType);

        abstract void start();
    }

    interface LoginView extends BaseView {
        String getImei();

        void setButtonsEnabled(boolean enabled);

        void showWxNotInstalledDialog();

        void showUpdateDialog(String text, String url, boolean forced);

        void showGuestLoginSuccess();
    }
}
