/*
 * Connects the privacy screen to DataManager and to the update request. Loading turns the four
 * string flags in the stored LoginInfo, plus the separate day/night flag, into a
 * PrivacySettingModel for the view. Saving goes the other way: it stores the day/night flag,
 * copies the four flags back into LoginInfo, saves it locally, and then sends all privacy fields
 * through an Rx request. At most one request is kept in the subscription field, and it is
 * cancelled on detach or when a new save starts.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.PrivacySettingModel;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class PrivacySettingPresenter extends PrivacySettingContract.PrivacySettingPresenterBase {

    /**
     * The most recent update request; it is replaced on each save and cancelled in detachView().
     */
    private Subscription subscription;
    private DataManager dataManager;


    public PrivacySettingPresenter() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }


    @Override
    public void detachView() {
        super.detachView();
        // Cancels a pending update so its callbacks do not reach a detached view.
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadSettings() {
        // Throws if there is no stored LoginInfo or if any of the four flags is null, since
        // equals() is called on each.
        LoginInfo info = dataManager.getLoginInfo();
        boolean dayNightMode = dataManager.isDayNightAuto();

        // Only the exact string "1" counts as on: friauth "1" gives need-verify true, while "0",
        // "" or "true" give false. The mapping is friauth to need-verify, mobilesearch to
        // search-by-mobile, confri to recommend-contact, and idsearch to search-by-id.
        PrivacySettingModel model = new PrivacySettingModel(info.getFriauth().equals("1"), info.getMobilesearch().equals("1"), info.getConfri().equals("1"), info.getIdsearch().equals("1"), dayNightMode);
        getView().setSettings(model);
    }

    @Override
    void saveSettings() {
        //save day/night mode
        PrivacySettingModel model = getView().getSettings();
        // Day/night mode is stored only on the device; it is not part of the request parameters
        // built below.
        dataManager.setDayNightAuto(model.getDayNightMode());

        //update user settings
        LoginInfo info = dataManager.getLoginInfo();
        // The login info is read again and updated field by field, so its other fields are kept.
        info.setFriauth(model.getFriauth());
        info.setMobilesearch(model.getMobilesearch());
        info.setConfri(model.getConfri());
        info.setIdsearch(model.getIdsearch());
        // The local save happens before the request and whether or not it succeeds, so the stored
        // flags reflect the switches even if the update fails.
        dataManager.saveLoginInfo(info);

        // betopview and betmonview are not shown on this screen; they are sent unchanged from the
        // stored login info.
        String params = ParamsFactory.createUpdatePrivacySettingParams(info.getFriauth(), info.getMobilesearch(),info.getConfri(), info.getIdsearch(), info.getBetopview(), info.getBetmonview());

        checkViewAttached();
        // Cancels any earlier request before starting this one, so quick toggles leave only the
        // latest request active.
        RxUtil.unSubscribe(subscription);

        // the result of the update is ignored; only a failed request is told, with its toast
        subscription = dataManager.updatePrivacySetting(params)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to Resp; a value of any other type would throw
                        // ClassCastException here.
                        onResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left entirely to ViewSubscriber's handling.
                        super.onError(e);
                    }

                    public void onResponse(Resp resp) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onStart() {
                    }
                });

    }


    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Loads only after the base attach step has run.
        loadSettings();
    }
}
