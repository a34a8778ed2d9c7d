/*
 * Sends a sell-out request for one bet through DataManager on an io thread and reports a
 * successful StockSellOutResult to the attached view on the main thread, along with the betId it
 * was made for. detachView cancels a pending request, so no result reaches a detached view.
 */
package com.soltatec.gamblingdaily.ui.position;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.StockSellOutResult;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.ui.base.RespSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellOutPresenterImpl extends SellOutContract.SellOutPresenter {

    private DataManager repository = GamblingDailyApp.getInstance().getComponent().getDataManager();

    private Subscription subscription;

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void sellOut(final String betId) {
        checkViewAttached();
        // Only one sell-out runs at a time. A new sell-out cancels the previous request, and that
        // request's result is never delivered.
        RxUtil.unSubscribe(subscription);

        subscription = repository.stockSellOut(ParamsFactory.createStockSellOutParams(betId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<StockSellOutResult>(getView()) {
                    @Override
                    protected void onSuccess(StockSellOutResult result) {
                        getView().onSellOutResult(betId, result);
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
    }
}
