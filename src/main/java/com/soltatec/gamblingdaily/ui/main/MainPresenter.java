/*
 * Drives the main screen: on attach it shows the stored login info and sends a userSign request,
 * and it also fetches invite info, activates invitation codes and binds a push token. Each request
 * runs on an IO thread, and its result comes back on the Android main thread through a
 * ViewSubscriber tied to the view. detachView cancels all pending requests.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.InviteInfoResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.SignResult;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<MainView> {
    private final DataManager dataManager;
    /**
     * accountSubscription is shared by fetchInviteInfo, checkIn and activateInvitationCode, so
     * starting one cancels whichever of them is running; tokenSubscription is used only by
     * pushToken, so those three never cancel it.
     */
    private Subscription accountSubscription, tokenSubscription;

    public MainPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // The view is detached first, then both requests are cancelled so that no later callback
        // reaches it.
        super.detachView();
        RxUtil.unSubscribe(accountSubscription);
        RxUtil.unSubscribe(tokenSubscription);
    }

    // 获取邀请信息
    public void fetchInviteInfo() {
        checkViewAttached();
        // Cancels any running account request, which may be a check-in or an activation, before
        // the slot is reused.
        RxUtil.unSubscribe(accountSubscription);
        String params = ParamsFactory.createFetchingAccountInfoParams();
        // Sends the same parameters as checkIn; a successful response only tells the view to show
        // invite info, and none of the result's data is passed on.
        accountSubscription = dataManager.fetchingInviteInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<InviteInfoResult>>(getView()) {
            @Override
            public void onNext(Resp<InviteInfoResult> resp) {
                super.onNext(resp);
                if (resp.isSuccessful()) {
                    getView().showInviteInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    // 获取登录信息
    public void loadLoginInfo() {
        // Reads from DataManager without a network call and without checking that a view is
        // attached.
        LoginInfo loginInfo = dataManager.getLoginInfo();
        getView().showLoginInfo(loginInfo);
    }

    // 签到
    public void checkIn() {
        checkViewAttached();
        RxUtil.unSubscribe(accountSubscription);
        String params = ParamsFactory.createFetchingAccountInfoParams();
        accountSubscription = dataManager.userSign(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<SignResult>>(getView()) {
            @Override
            public void onNext(Resp<SignResult> resp) {
                super.onNext(resp);
                if (resp.isSuccessful()) {
                    getView().showSignResult(resp.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed check-in skips the base error handling and starts fetchInviteInfo
                // instead, which replaces this subscription in the shared slot.
                fetchInviteInfo();
            }
        });
    }

    // 激活邀请码
    public void activateInvitationCode(String userName, String code) {
        checkViewAttached();
        RxUtil.unSubscribe(accountSubscription);
        String params = ParamsFactory.createactiveInvitationCodeParams(userName, code);
        accountSubscription = dataManager.saveInvite(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp<InviteInfoResult>>(getView()) {
            @Override
            public void onNext(Resp<InviteInfoResult> resp) {
                super.onNext(resp);
                if (resp.isSuccessful()) {
                    getView().showToast("激活成功");
                }
            }
        });
    }

    // 推送token
    public void pushToken(String token) {
        checkViewAttached();
        RxUtil.unSubscribe(tokenSubscription);
        String params = ParamsFactory.createpushtokenParams(token);
        // The subscriber body is empty, so the response gets only ViewSubscriber's own handling.
        tokenSubscription = dataManager.bindPushUser(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ViewSubscriber<Resp>(getView()) {});
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Login info is shown synchronously before the check-in request is sent.
        loadLoginInfo();
        checkIn();
    }
}
