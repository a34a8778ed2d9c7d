/*
 * Presenter for the settings screen that reads the login flag from app preferences and performs
 * logout through the data manager. Each attach triggers a synchronous load that pushes the flag to
 * the view. Logout runs as an Rx subscription whose completion reloads the flag and broadcasts a
 * LogoutEvent.
 */
package com.soltatec.gamblingdaily.ui.settings;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.EventMessages;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class SettingsPresenterImpl extends SettingsContract.SettingsPresenter {
    private DataManager userRepository;
    /**
     * Holds at most one logout in flight; it is replaced on each logout call and cancelled on
     * detach.
     */
    private Subscription subscription;

    public SettingsPresenterImpl() {
        userRepository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadLoginState() {
        checkViewAttached();
        boolean isLoggedIn = userRepository.getAppPreferences().isLoggedIn();
        getView().setLoggedIn(isLoggedIn);
    }

    @Override
    void logout() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // The work runs on the io scheduler and results arrive on the main thread, so onCompleted
        // may update the view.
        subscription = userRepository.logout().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Void>(getView()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        loadLoginState();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.LogoutEvent());
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        loadLoginState();
    }
}
