/*
 * Fetches the stock index list for one phase from DataManager on an IO thread and hands it to the
 * attached view on the main thread. Only one request is held at a time: each loadIndexes call
 * cancels the previous one before starting, and detachView cancels whatever is still running.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.ui.base.RespSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexPresenter extends IndexContract.IndexPresenterBase {

    private DataManager repository;

    private Subscription subscription;

    public IndexPresenter() {
        this.repository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadIndexes(PhaseType phaseType) {
        checkViewAttached();
        // Cancelling the earlier request first means that when phases are switched quickly, only
        // the latest request can reach showIndexes.
        RxUtil.unSubscribe(subscription);
        // The repository receives phaseType.value(), not the enum itself.
        subscription = repository.fetchingStockIndexList(phaseType.value())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<List<StockIndex>>(getView()) {
                    @Override
                    protected void onSuccess(List<StockIndex> indexes) {
                        // Success goes straight to the view; failure handling is left to
                        // RespSubscriber, which is given the view.
                        IndexPresenter.this.getView().showIndexes(indexes);
                    }
                });
    }

}
