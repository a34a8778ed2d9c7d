/*
 * Presenter for changing the nickname. On attach it shows the nickname from stored login info. On
 * update it sends the view's current text to the server through ParamsFactory-built params, and
 * after a successful reply it stores that name locally and tells the view. One subscription field
 * tracks the in-flight update and is cancelled on a new update or on detach.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNickNamePresenterImpl extends ChangeNickNameContract.ChangeNickNamePresenter {
    private DataManager dataManager;
    private Subscription subscription;

    public ChangeNickNamePresenterImpl() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels a pending update so its callback cannot reach a detached view.
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadNickname() {
        LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
        // With no stored login info, nothing is shown and the field keeps its previous content.
        if (loginInfo != null) {
            getView().showNickname(loginInfo.getNickname());
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        loadNickname();
    }

    @Override
    void updateNickname() {
        // Read once into a final local, so the callback stores exactly the name that was sent,
        // even if the field changes while the request runs.
        final String nickname = getView().getNickname();
        checkViewAttached();
        // A new update replaces any earlier one still in flight.
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createUpdateNicknameParams(nickname);
        subscription = dataManager.updateUserInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(Resp resp) {
                        // The base subscriber handles the response before the success check.
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
                            loginInfo.setNickname(nickname);
                            // The name is saved only after the server reports success, so a failed
                            // request leaves stored login info unchanged.
                            dataManager.saveLoginInfo(loginInfo);
                            ChangeNickNamePresenterImpl.this.getView().onNicknameUpdated();
                        }
                    }
                });
    }
}
