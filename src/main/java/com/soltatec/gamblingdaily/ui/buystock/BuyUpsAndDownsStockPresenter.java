/*
 * Drives a buy screen's live quote and order requests. Attaching first runs refreshChipBalance and
 * then starts polling, which fetches a quote at once and then every five seconds on the handler's
 * thread until stopPolling removes the pending run. Quote and order requests each hold their own
 * subscription, run on an io thread and report to the view on the main thread. A new request of
 * one kind cancels only the previous request of that kind, and detachView cancels both.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.os.Handler;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Buy ups and downs stock presenter
 */
public class BuyUpsAndDownsStockPresenter extends BuyStockContract.BuyStockPresenter {
    private DataManager dataManager;
    private Subscription subscription;
    /**
     * The buy order, kept apart so that a quote poll does not cancel it.
     */
    private Subscription buySubscription;
    /**
     * Created with the presenter, so it posts to the Looper of the constructing thread, which must
     * have one.
     */
    private Handler handler = new Handler();
    /**
     * Fetches, then reschedules itself 5000 ms later; each call to startPolling begins another
     * such chain, and removeCallbacks clears every pending run.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            fetchRealtimeData();
            handler.postDelayed(this, 5000L);
        }
    };

    public BuyUpsAndDownsStockPresenter() {
        this.dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the requests in flight so their results do not reach the detached view. Polling
        // keeps going unless stopPolling is also called.
        RxUtil.unSubscribe(subscription);
        RxUtil.unSubscribe(buySubscription);
    }

    /**
     * Reads the balance from stored login info and shows 0 when there is none; it needs an
     * attached view.
     */
    public void refreshChipBalance() {
        int chipBalance = 0;
        LoginInfo loginInfo = dataManager.getLoginInfo();
        if (loginInfo != null) {
            chipBalance = loginInfo.getChip();
        }
        getView().showChipBalance(chipBalance);
    }

    public void fetchRealtimeData() {
        // Takes the code from the view on each poll, so the query follows whatever stock the view
        // reports.
        String code = getView().getStockCode();

        checkViewAttached();

        // Cancels the previous quote request only; a buy order in flight keeps its own subscription.
        RxUtil.unSubscribe(subscription);
        subscription = dataManager.fetchingStockRealTimeData(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<StockRealtimeData>>(getView()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Resp<StockRealtimeData> resp) {
                        // A failure reported in the response body becomes a toast with the
                        // server's message rather than an error.
                        if (resp.isSuccessful()) {
                            getView().onRealtimeData(resp.getResult());
                        } else {
                            getView().showToast(resp.getAppmsg());
                        }
                    }
                });
    }

    @Override
    public void buyStock(StockIndex stockIndex, String upOrDown, float buyCount, int betDeposit, String phaseType) {
        // Builds the JSON order body from the index code, the phase, the direction, the count, the
        // constant 1 and the deposit.
        String strJson = ParamsFactory.createBuyStockIndexParams(stockIndex.getScode(), phaseType, upOrDown, buyCount, 1, betDeposit);


        checkViewAttached();
        // Only a previous order in flight is cancelled; a quote request is left running.
        RxUtil.unSubscribe(buySubscription);
        buySubscription = dataManager.buyStockIndex(strJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<BuyStockIndexResult>>(getView()) {
                    @Override
                    public void onNext(Resp<BuyStockIndexResult> resp) {
                        // Superclass handling runs first; then success goes to onBuySuccess and
                        // failure to a toast with the server's message.
                        super.onNext(resp);
                        if (resp.isSuccessful()) {
                            getView().onBuySuccess(resp.getResult());
                            new PositionDetail(
                                    resp.getResult().getBetid(),
                                    upOrDown,
                                    stockIndex.getScode(),
                                    stockIndex.getSname(),
                                    buyCount,
                                    0,
                                    betDeposit,
                                    resp.getResult().getCpoint(),
                                    resp.getResult().getBuytime(),
                                    resp.getResult().getBatime(),
                                    "0", "", "0", "0", "0");
                        } else {
                            getView().showToast(resp.getAppmsg());
                        }
                    }
                });
    }

    @Override
    public void onViewAttached() {
        // The balance is shown before the first quote fetch is posted.
        refreshChipBalance();
        startPolling();
    }

    public void startPolling() {
        // Uses post rather than postDelayed, so the first quote is fetched on the next handler
        // turn instead of after five seconds.
        handler.post(pollRunnable);
    }

    @Override
    public void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }
}
