/*
 * Shows and saves the user's sex on a change-sex screen. When the view attaches, loadProfile reads
 * the stored login info and selects male, female or keep-secret. saveProfile sends the view's
 * input to the server through DataManager. On success it writes that input into the stored login
 * info and tells the view. The single subscription field holds the pending save, which is
 * cancelled when a new save starts or the view detaches.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.Sex;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;
import com.soltatec.gamblingdaily.util.StringUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeSexPresenter extends PersonalInfoContract.PersonalInfoPresenter {
    /**
     * Taken from the app-wide component when the presenter is built, so the app instance must
     * already exist.
     */
    private DataManager dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    private Subscription subscription;

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadProfile() {
        // Unlike saveProfile, this does not call checkViewAttached. It relies on getView() being
        // usable, as it is when called from onViewAttached.
        LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
        // Reflect the stored sex in the view
        if (Sex.isMale(loginInfo.getSex())) {
            getView().showMale();
        } else if (Sex.isFemale(loginInfo.getSex())) {
            getView().showFemale();
        } else {
            // Any stored value that neither Sex check accepts falls through to keep-secret.
            getView().showKeepSecret();
        }
    }

    @Override
    void saveProfile() {
        checkViewAttached();
        // The previous save is cancelled before the empty-input check, so even an empty save stops
        // a pending one.
        RxUtil.unSubscribe(subscription);
        final String input = getView().getInput();
        if (StringUtil.isEmpty(input))
            return;
        String params = ParamsFactory.createUpdateSexParams(input);
        // The request runs on an io thread, and its result is delivered on the main thread, where
        // the view is updated.
        subscription = dataManager.updateUserInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        onResponse((Resp) o);
                    }

                    public void onResponse(Resp resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            // Only the sex changes. The rest of the stored login info is written
                            // back exactly as it was read.
                            LoginInfo loginInfo = dataManager.getAppPreferences().getLoginInfo();
                            loginInfo.setSex(input);
                            dataManager.saveLoginInfo(loginInfo);
                            ChangeSexPresenter.this.getView().onSexUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Runs after the base attach, so the view is in place when the profile is shown.
        loadProfile();
    }
}
