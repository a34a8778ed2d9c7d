/*
 * Loads the home page data in a chain. When the view attaches, loadAccountInfo fetches the latest
 * account info. On success it shows that info with the stored login info; on failure it shows a
 * toast with the server message. In either case of a delivered response it then starts
 * loadChipStats, which fetches the latest earn info and shows it as chip stats on success. Both
 * requests share one subscription field, so only the newest is tracked and detachView cancels that
 * one.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AccountInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagePresenterImpl extends HomePageContract.HomePagePresenter {

    private DataManager dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    private Subscription subscription;

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadAccountInfo() {
        checkViewAttached();
        // Cancels any tracked request before starting, so a repeated load replaces the earlier
        // one.
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createFetchingAccountInfoParams();
        // The fetch runs on an io thread, and the response is handled on the main thread, where
        // the view is updated.
        subscription = dataManager.fetchingLastAccountInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        // The raw Object is cast to Resp and passed to onResponse, which still
                        // hands it to ViewSubscriber's own onNext through super.
                        onResponse((Resp) o);
                    }

                    public void onResponse(Resp<AccountInfo> resp) {
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            HomePagePresenterImpl.this.getView().showAccountInfo(resp.getResult(), dataManager.getLoginInfo());
                        } else {
                            HomePagePresenterImpl.this.getView().showToast(resp.getAppmsg());
                        }
                        // Chip stats are fetched once the account info request has finished
                        loadChipStats();
                    }
                });
    }

    @Override
    void loadChipStats() {
        checkViewAttached();
        // Called from inside the account-info onNext, this replaces the field that held that
        // request. From then on, detachView cancels the chip-stats request instead.
        RxUtil.unSubscribe(subscription);
        // The earn-info call reuses the same parameters as the account-info request.
        String params = ParamsFactory.createFetchingAccountInfoParams();
        subscription = dataManager.fetchingMyLastEarnInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        onResponse((Resp) o);
                    }

                    public void onResponse(Resp<List<Map<String, Integer>>> resp) {
                        super.onNext(resp);
                        // A failed chip-stats response shows nothing, unlike account info, which
                        // shows the server message.
                        if (resp.isSuccessful()) {
                            HomePagePresenterImpl.this.getView().showChipStats(resp.getResult());
                        }
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Attaching the view is the only trigger shown for the load chain, and it runs after the
        // base attach.
        loadAccountInfo();
    }
}
