/*
 * Runs the login screen: guest login, third-party login through QQ, Weibo and WeChat, and an
 * app-update check. Each network call follows the same pattern. The presenter cancels that call's
 * previous subscription and builds a parameter string with ParamsFactory. It then runs the
 * DataManager request on the io scheduler and delivers the result to the view on the main thread.
 * The QQ and Weibo flows get an id and token from their SDK and pass them into thirdLogin. The
 * WeChat flow only sends the auth request and does not read a response here. The lazily created
 * wxApi is shared by the WeChat methods.
 */
package com.soltatec.gamblingdaily.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AccessTokenKeeper;
import com.soltatec.gamblingdaily.data.model.QQAccessTokenResp;
import com.soltatec.gamblingdaily.data.model.UpdateInfo;
import com.soltatec.gamblingdaily.data.remote.Params;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.ui.base.RespSubscriber;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.DeviceUtil;
import com.soltatec.gamblingdaily.util.RxUtil;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends LoginContract.LoginPresenter {
    /**
     * Fetched from the application component in the constructor, so the GamblingDailyApp instance
     * must already be set up before a presenter is created.
     */
    private DataManager dataRepository;
    /**
     * Created at most once, by onViewAttached or isWxAvailable, and registered with the app id
     * right after creation.
     */
    private IWXAPI wxApi;
    /**
     * Each subscription field holds at most one in-flight request of its kind. The owning method
     * unsubscribes the old one before replacing it, and detachView cancels all three.
     */
    private Subscription thirdLoginSubscription;
    private Subscription updateSubscription;
    private Subscription guestLoginSubscription;

    public LoginPresenter() {
        dataRepository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    /**
     * Cancels every pending request after the base detach, so no subscriber keeps delivering to a
     * view that is gone.
     */
    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(guestLoginSubscription);
        RxUtil.unSubscribe(thirdLoginSubscription);
        RxUtil.unSubscribe(updateSubscription);
    }

    /**
     * Requires an attached view, which supplies the IMEI. A true result shows success. A false
     * result shows the failure string and re-enables the buttons, and an error re-enables them
     * after the base error handling, so the user can retry in both cases.
     */
    @Override
    void guestLogin(String version) {
        checkViewAttached();
        RxUtil.unSubscribe(guestLoginSubscription);
        String params = ParamsFactory.createGuestLoginParams(getView().getImei(), version);
        // subscribeOn puts the request on the io thread wherever it appears in the chain, while
        // observeOn moves the callbacks to the main thread so they can touch the view.
        guestLoginSubscription = dataRepository.guestLogin(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Boolean>(getView()) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (success) {
                            getView().showGuestLoginSuccess();
                        } else {
                            getView().showToast(GamblingDailyApp.getAppContext().getString(R.string.msg_guest_login_failure));
                            getView().setButtonsEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().setButtonsEnabled(true);
                    }
                });
    }

    /**
     * Builds a new Tencent instance on every call. If no valid session exists, it starts an "all"
     * scope login. If a session is already valid, it logs out and does not call thirdLogin.
     */
    @Override
    void loginWithQq(Activity activity, String version) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", GamblingDailyApp.getAppContext());

        if (!tencent.isSessionValid()) {
            tencent.login(activity, "all", new IUiListener() {
                @Override
                public void onError(UiError error) {
                    getView().showToast("授权失败");
                }

                @Override
                public void onComplete(Object response) {
                    getView().showToast("授权成功");
                    Gson gson = new Gson();

                    // The SDK response object is read through its toString JSON form into
                    // QQAccessTokenResp. Its openid and access_token then become thirdLogin's
                    // openId and accessToken.
                    QQAccessTokenResp qqAccessTokenResp = gson.fromJson(response.toString(), QQAccessTokenResp.class);

                    thirdLogin(version, qqAccessTokenResp.getOpenid(), qqAccessTokenResp.getAccess_token(), Params.VALUE.ACC_TYPE_QQ);
                }

                @Override
                public void onCancel() {
                    getView().showToast("取消授权");
                }
            });
        } else {
            tencent.logout(GamblingDailyApp.getAppContext());
        }
    }

    /**
     * Same flow as guestLogin, with the third-party id, token and account type added to the
     * parameters. It reuses the guest success callback and the guest failure string.
     */
    @Override
    void thirdLogin(String version, String openId, String accessToken, String accType) {
        checkViewAttached();
        RxUtil.unSubscribe(thirdLoginSubscription);

        String params = ParamsFactory.createThirdLoginParams(getView().getImei(), version, openId, accessToken, accType);
        thirdLoginSubscription = dataRepository.thirdLogin(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Boolean>(getView()) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (success) {
                            getView().showGuestLoginSuccess();
                        } else {
                            getView().showToast(GamblingDailyApp.getAppContext().getString(R.string.msg_guest_login_failure));
                            getView().setButtonsEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().setButtonsEnabled(true);
                    }

                });
    }

    /**
     * Reads the token from the SDK bundle. A valid token is saved through AccessTokenKeeper with
     * the activity as context, then its uid is passed to thirdLogin as the openId. An invalid
     * token only shows a toast.
     */
    @Override
    void loginWithWeibo(Activity activity, SsoHandler ssoHandler, String version) {
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                if (accessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(activity, accessToken);
                    thirdLogin(version, accessToken.getUid(), accessToken.getToken(), Params.VALUE.ACC_TYPE_SINA_WEIBO);

                } else {
                    getView().showToast("获取授权失败");
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                // SDK exceptions are only logged; the view gets no toast and its buttons are left
                // unchanged.
                Log.d("LoginPresenter", e.getMessage(), e);
            }

            @Override
            public void onCancel() {
                getView().showToast("授权取消");
            }
        });
    }

    /**
     * Creates and registers wxApi if needed. It then returns false when WeChat is not installed or
     * does not support the API, and true otherwise.
     */
    private boolean isWxAvailable() {
        boolean available = true;
        if(wxApi == null){
            wxApi = WXAPIFactory.createWXAPI(GamblingDailyApp.getAppContext(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        if (!wxApi.isWXAppInstalled() || !wxApi.isWXAppSupportAPI()) {
            available = false;
        }

        return available;
    }

    /**
     * When WeChat is usable, sends a SendAuth request with scope snsapi_userinfo and a fixed state
     * string. Otherwise it asks the view to show the not-installed dialog.
     */
    @Override
    void loginWithWechat() {
        if (isWxAvailable()) {
            if(wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(GamblingDailyApp.getAppContext(), "YOUR_WECHAT_APP_ID", false);

                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);
        } else {
            getView().showWxNotInstalledDialog();
        }
    }

    /**
     * Compares integer version codes parsed from the update info against the installed
     * versionCode. For example, with remote 12 and lowest 10, installed 11 gives an optional
     * dialog and installed 9 gives a forced one. Installed 12 shows nothing. A null info also does
     * nothing.
     */
    @Override
    void start() {
        checkViewAttached();
        RxUtil.unSubscribe(updateSubscription);
        String params = ParamsFactory.createCheckForUpdateParams();
        updateSubscription = dataRepository.checkForUpdate(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<UpdateInfo>(getView()) {
                    @Override
                    protected void onSuccess(UpdateInfo updateInfo) {
                        if (updateInfo != null) {
                            // Integer.parseInt throws NumberFormatException if either version
                            // string is not a plain integer.
                            int remoteVersionCode = Integer.parseInt(updateInfo.getAppversion());
                            int lowestVersionCode = Integer.parseInt(updateInfo.getLowestversion());
                            int currentVersionCode = DeviceUtil.getPackageInfo(GamblingDailyApp.getAppContext()).versionCode;

                            if (remoteVersionCode > currentVersionCode) {
                                boolean isForceUpgrade = lowestVersionCode > currentVersionCode;

                                getView().showUpdateDialog(updateInfo.getContent(), updateInfo.getUrl(), isForceUpgrade);
                            }
                        }
                    }

                    // Overrides the error path without calling super; it hides the loading
                    // indicator and toasts the exception message.
                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Creates wxApi as soon as a view attaches, with signature checking turned on, so later WeChat
     * calls find it ready.
     */
    @Override
    public void onViewAttached() {
        super.onViewAttached();

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(GamblingDailyApp.getAppContext(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
}
