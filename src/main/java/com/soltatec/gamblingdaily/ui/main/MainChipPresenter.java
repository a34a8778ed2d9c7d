/*
 * Shows the user's chip count from the stored LoginInfo: each onViewAttached call reads it through
 * DataManager and passes getChip() to the view's showChip.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;

public class MainChipPresenter extends MainContract.MainPresenterBase {

    private DataManager repository;

    private Subscription subscription;

    public MainChipPresenter() {
        this.repository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadChip() {
        LoginInfo loginInfo = repository.getLoginInfo();
        // With no stored login info, showChip is not called and the view keeps whatever it already
        // shows.
        if (loginInfo != null) {
            getView().showChip(loginInfo.getChip());
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Runs after super.onViewAttached, so the base class finishes its attach step before the
        // view is updated.
        loadChip();
    }
}
