/*
 * Loads a stock's day history once the view attaches, shows it as a list, then polls the realtime
 * point every 5000 milliseconds. loadStockList parses the history and calls startPolling. Its
 * runnable calls refreshStockData and reposts itself on the same Handler until stopPolling removes
 * it. Both loads share one subscription field, and each cancels the previous request before
 * starting its own, so a new poll cancels a slow one. Failed responses show the server's message
 * as a toast.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.os.Handler;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 股市行情(折线图)数据Presenter.
 */
public class StockRealtimePresenter extends StockListContract.StockListPresenter {

    private DataManager dataRepository;
    /**
     * Holds only the latest request, replaced by every load and refresh.
     */
    private Subscription subscription;


    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * presenter, so polling runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable pollRunnable = new Runnable() {

        // Refreshing first means the first point arrives right after startPolling. Reposting
        // itself after each refresh keeps the loop going until removeCallbacks in stopPolling
        // breaks it.
        public void run() {
            // 刷新数据
            refreshStockData();
            // Re-run after 5000 milliseconds
            handler.postDelayed(this, 5000);
        }
    };

    public StockRealtimePresenter() {
        dataRepository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }


    /**
     * Cancels only the pending request. The poll loop keeps running until stopPolling is called.
     */
    @Override public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override public void onViewAttached() {
        loadStockList();
    }

    public void loadStockList() {
        String code = getView().getStockCode();
        checkViewAttached();
        // Cancels any earlier request before the shared subscription is replaced.
        RxUtil.unSubscribe(subscription);

        // subscribeOn runs the request on the io scheduler, while observeOn delivers results on
        // the main thread, where the view is updated.
        subscription = dataRepository.fetchingStockDailyHistory(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<List<String>>>(getView()) {
                    @Override public void onNext(Resp<List<String>> response) {
                        handleStockList(response);
                    }

                    /**
                     * 处理远程服务返回的行情数据.
                     */
                    public void handleStockList(Resp<List<String>> resp) {
                        // Only a successful response is parsed and starts polling. Otherwise the
                        // server's appmsg is shown and no polling begins.
                        if (resp.isSuccessful()) {
                            parseAndShowStocks(resp.getResult());
                        } else {
                            getView().showToast(resp.getAppmsg());
                        }
                    }
                });
    }

    /**
     * 刷新股市行情数据.
     */
    public void refreshStockData() {
        String code = getView().getStockCode();
        checkViewAttached();
        RxUtil.unSubscribe(subscription);

        // This also cancels the history request if it is still running, since both share the
        // subscription field.
        subscription = dataRepository.fetchingStockRealTimeData(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<StockRealtimeData>>(getView()) {
                    // These empty overrides replace ViewSubscriber's own onStart and onCompleted
                    // behaviour for each poll.
                    @Override public void onStart() {
                    }

                    @Override public void onCompleted() {
                    }

                    @Override public void onNext(Resp<StockRealtimeData> response) {
                        handleRealtime(response);
                    }

                    public void handleRealtime(Resp<StockRealtimeData> resp) {
                        if (resp.isSuccessful()) {
                            getView().showRealtime(resp.getResult());
                        } else {
                            getView().showToast(resp.getAppmsg());
                        }
                    }
                });
    }

    public void startPolling() {
        // Each call starts another self-reposting chain. removeCallbacks in stopPolling removes
        // every queued copy.
        handler.post(pollRunnable);
    }

    @Override
    public void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * 解析服务器获取的折线图详细数据并展示.
     */
    private void parseAndShowStocks(List<String> result) {
        List<StockRealtimeData> list = new ArrayList<>();
        for (String data : result) {
            // Each string is split on commas and must hold at least six fields. A shorter one
            // throws ArrayIndexOutOfBoundsException and no list is shown.
            String[] items = data.split(",");

            StockRealtimeData model = new StockRealtimeData();
            // Indices 0 to 5 map to ctime, cpoint, chpoint, volume, trans and chapoint, and ctime
            // at index 0 is reused as ltime.
            model.setCtime(items[0]);
            model.setCpoint(items[1]);
            model.setChpoint(items[2]);
            model.setVolume(items[3]);
            model.setTrans(items[4]);
            model.setChapoint(items[5]);
            model.setLtime(items[0]);

            list.add(model);
        }

        // 显示折线图
        getView().showRealtimeList(list);
        // 开始轮询
        startPolling();
    }

}
