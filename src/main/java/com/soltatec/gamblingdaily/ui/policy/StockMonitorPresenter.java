/*
 * Drives a stock warning screen. onViewAttached starts a chain: orderWarning fetches and shows the
 * stock action when the user is logged in, and then loadData loads either the daily quote list
 * (warn type 0) or a history window (any other type). Both of those feed parseRealtimeQuotes. From
 * there the realtime path starts a 5 s quote poll on handler, while the history path stops the
 * poll and fetches warnings. Outside this chain the view can ask for the pay ladder, a trial
 * claim, or an alipay or WeChat order, each through the shared subscription.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.os.Handler;
import android.util.Log;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AlipayBuyChip;
import com.soltatec.gamblingdaily.data.model.PayLadder;
import com.soltatec.gamblingdaily.data.model.PayLadderInfo;
import com.soltatec.gamblingdaily.data.model.StockAction;
import com.soltatec.gamblingdaily.data.model.StockHistoryData;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.model.WXpayBuyChip;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.ui.base.RespSubscriber;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;
import com.soltatec.gamblingdaily.util.TimeUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for one stock's warning screen. Every request is stored in the single subscription
 * field, and each new request unsubscribes the previous one, so only the latest request delivers
 * results. The 5 s quote poll keeps its own pollSubscription, so a tick never cancels a request.
 */
public class StockMonitorPresenter extends StockWarnContract.Presenter {

    /**
     * Handler() binds to the looper of the thread that builds the presenter, so pollTask always
     * runs on that thread, and the presenter must be constructed on a thread that has a looper.
     */
    private Handler handler = new Handler();

    /**
     * Fetches one realtime quote, then posts itself again 5000 ms later, and keeps running until
     * stopRealtime or detachView removes it. Each tick replaces only the previous tick's
     * pollSubscription.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            loadRealtimeData();
            // The next tick is posted without waiting for this tick's response, because
            // loadRealtimeData returns as soon as it subscribes; a failed tick therefore never
            // stops the chain.
            handler.postDelayed(this, 5000);
        }
    };

    private DataManager repository;
    /**
     * Holds the latest one-shot request from refresh, startTrial, orderWarning, loadWarnings,
     * loadStock, unsubscribe, subscribeWithLadder or payWithLadder.
     */
    private Subscription subscription;
    private Subscription pollSubscription;
    /**
     * Created on the first isWeChatAvailable call and reused after that.
     */
    private IWXAPI wxApi;

    public StockMonitorPresenter() {
        // The data manager comes from the application's component, so the app instance must be set
        // up before any presenter is built.
        repository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Tears down everything the presenter may have started: the pending one-shot request,
        // queued poll ticks, and a poll request still in flight.
        RxUtil.unSubscribe(subscription);
        handler.removeCallbacks(pollTask);
        RxUtil.unSubscribe(pollSubscription);
    }


    /**
     * 0 -- 实时， 1 -- 试用
     */
    @Override
    void loadData() {
        // Any warn type other than 0 takes the trial path, not only 1.
        if (getView().getWarnType() == 0) {
            refresh();
        } else {
            startTrial();
        }
    }

    /**
     * 监控大盘走势数据
     */
    @Override
    void refresh() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // The request runs on an io thread and its result arrives on the main thread, where the
        // view may be touched, as in most requests here. Each entry of the result list is one
        // comma-separated quote line.
        subscription = repository.fetchingStockDailyHistory(getView().getStockCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<List<String>>>(getView()) {
                    @Override
                    public void onNext(Resp<List<String>> response) {
                        super.onNext(response);
                        // A failed response shows no list and never reaches parseRealtimeQuotes,
                        // so polling stays off until another load.
                        if (response.isSuccessful()) {
                            List<String> result = response.getResult();
                            parseRealtimeQuotes(result);
                        }
                    }
                });
    }

    /**
     * Splits each line at commas and maps fields 0 to 5 in the order of the comment below. For
     * example, "09:30,3200.1,1.5,120,8,0.05" gives ctime and ltime "09:30", cpoint "3200.1",
     * chpoint "1.5", volume "120", trans "8" and chapoint "0.05". Extra fields are ignored, and a
     * line with fewer than six fields throws ArrayIndexOutOfBoundsException.
     */
    private void parseRealtimeQuotes(List<String> result) {
        // ctime\cpoint\chpoint\volume\trans\chapoint
        List<StockRealtimeData> realtimeList = new ArrayList<>();
        for (String s : result) {
            String[] split = s.split(",");
            StockRealtimeData data = new StockRealtimeData();
            data.setCtime(split[0]);
            data.setCpoint(split[1]);
            data.setChpoint(split[2]);
            data.setVolume(split[3]);
            data.setTrans(split[4]);
            data.setChapoint(split[5]);

            data.setLtime(split[0]);

            realtimeList.add(data);
        }
        // An empty result still shows an empty list, and the branch below still runs, so it still
        // starts the poll or loads warnings.
        getView().showRealtimeList(realtimeList);

        // The two loadData paths split again here: refresh leads on to polling, startTrial leads
        // on to warnings.
        if (getView().getWarnType() == 0) {
            startRealtime();
        } else {
            stopRealtime();
            loadWarnings();
        }
    }

    @Override
    void loadRealtimeData() {
        checkViewAttached();
        // A tick still unanswered when the next one fires is cancelled here, so at most one quote
        // request is in flight at a time.
        RxUtil.unSubscribe(pollSubscription);
        pollSubscription = repository.fetchingStockRealTimeData(getView().getStockCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<StockRealtimeData>>(getView()) {
                    // The empty onStart, onCompleted and onError replace ViewSubscriber's
                    // handling, so a tick firing every 5 s reaches the view only through onNext.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(Resp<StockRealtimeData> response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            // Only successful ticks update the shown quote.
                            getView().showRealtimeData(response.getResult());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    void startTrial() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // The start date is derived from today and warnType, so each trial type covers its own
        // history window; loadWarnings derives its date the same way.
        String date = TimeUtil.getEarlierDate(TimeUtil.getToday(), getView().getWarnType());
        String params = ParamsFactory.createStockHistoryParams(getView().getStockCode(), date);
        subscription = repository.fetchingStockHistoryData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<StockHistoryData>>(getView()) {
                    @Override
                    public void onNext(Resp<StockHistoryData> response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            // History entries go through the same six-field parser. Because
                            // warnType is not 0 here, the parser also calls loadWarnings,
                            // which swaps subscription for the warnings request before the points
                            // below are shown.
                            parseRealtimeQuotes(response.getResult().getList());
                            StockHistoryData.Info info = response.getResult().getInfo();
                            // hpoint, lpoint and yesendpoint are shown only when info and all
                            // three values are non-null.
                            if (info != null && info.getHpoint() != null && info.getLpoint() != null && info.getYesendpoint() != null) {
                                getView().showPoints(info.getHpoint(), info.getLpoint(), info.getYesendpoint());
                            }
                        }

                    }
                });
    }

    @Override
    void orderWarning() {
        if (!repository.getAppPreferences().isLoggedIn()) {
            // 此为不显示行为操作的情况
            loadData();
            return;
        }
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createFetchingStockActionParams(getView().getStockCode());

        // The action is shown first, and loadData then runs from whichever terminal callback ends
        // the stream. Rx delivers only one of onCompleted and onError, so data loads exactly once
        // per call, even when the action request fails.
        subscription = repository.fetchingStockAction(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<StockAction>(getView()) {
                    @Override
                    protected void onSuccess(StockAction stockAction) {
                        getView().showAction(stockAction);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // loadData reassigns subscription while it still refers to this request,
                        // which has just completed; the error path below does the same.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadData();
                    }
                });
    }

    @Override
    void loadWarnings() {
        // When logged out, no request is made and subscription is left as it was.
        if (repository.getAppPreferences().isLoggedIn()) {
            checkViewAttached();
            RxUtil.unSubscribe(subscription);
            final String date = TimeUtil.getEarlierDate(TimeUtil.getToday(), getView().getWarnType());
            String params = ParamsFactory.createStockWarnParams(getView().getStockCode(), date);
            subscription = repository.fetchingStockWarn(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ViewSubscriber<Resp<List<Event.MarketWarningInformation>>>(getView()) {
                        @Override
                        public void onNext(Resp<List<Event.MarketWarningInformation>> response) {
                            super.onNext(response);
                            // Only the first warning in the list is shown, and an empty list shows
                            // nothing.
                            if (response.getResult().size() > 0) {
                                getView().showWarning(response.getResult().get(0));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // super is not called, so this log and toast replace ViewSubscriber's
                            // error handling; the loading shown in onStart is hidden here.
                            // getMessage may be null, so String.valueOf keeps the log call from
                            // failing.
                            getView().showLoading(false);
                            Log.d("StockWarnPresenter", String.valueOf(e.getMessage()));
                            getView().showToast(e.getMessage());
                        }
                    });
        }
    }

    @Override
    void startRealtime() {
        // The first tick is posted with no delay, and later ticks follow every 5000 ms. A chain
        // already running is removed first, so only one polls.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }

    @Override
    void stopRealtime() {
        // Removes every pending post of pollTask and drops a tick still in flight.
        handler.removeCallbacks(pollTask);
        RxUtil.unSubscribe(pollSubscription);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Each attach starts the whole load chain from orderWarning.
        orderWarning();
    }

    /**
     * 加载指数支付梯度
     */
    @Override
    void loadStock(String stockCode) {
        // Uses the stockCode argument rather than the view's code, so a ladder can be loaded for
        // any stock.
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        String params = ParamsFactory.createPayLadderParams(stockCode);
        subscription = repository.fetchingPayLadder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<PayLadderInfo>(getView()) {
                    @Override
                    protected void onSuccess(PayLadderInfo info) {
                        getView().showPayLadder(info);
                    }
                });
    }

    /**
     * Uses the trial warning for code. On any response it shows the server message; only when the
     * server granted the trial does it mark the local subscription record for code as subscribed.
     */
    @Override
    void unsubscribe(final String code) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);

        String params = ParamsFactory.createUseTrailStockWarnParams(code);
        subscription = repository.useTrialStockWarn(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp>(getView()) {
                    @Override
                    public void onNext(Resp response) {
                        super.onNext(response);
                        getView().showToast(response.getAppmsg());
                        if (!response.isSuccessful()) {
                            return;
                        }

                        // This inner request is not kept in subscription, so detachView does not
                        // cancel it. Its errors are ignored, and a null record leaves the dialog
                        // open. The focus query is live and saveFocusStock rewrites its table, so
                        // only its first answer is taken.
                        repository.loadFocusStock(code)
                                .take(1)
                                .subscribe(new Subscriber<StockSubscription>() {

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(StockSubscription stockSubscription) {
                                        if (null != stockSubscription) {
                                            // 更新订阅状态为已订阅
                                            stockSubscription.setSubscribe();
                                            // 数据库更新一下
                                            repository.saveFocusStock(stockSubscription);
                                            getView().dismissDialog();
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    void subscribeWithLadder(String mStockCode, PayLadder mPayLadder) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // The order is built only from the stock code and the ladder's cycle; on success the
        // returned orderinfo is passed to displayMessage.
        String params = ParamsFactory.createAlipayWarnParams(mStockCode, mPayLadder.getCycle());
        subscription = repository.alipayBuyWarn(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<AlipayBuyChip>>(getView()) {
                    @Override
                    public void onNext(Resp<AlipayBuyChip> response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            getView().displayMessage(response.getResult().getOrderinfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * On the first call this creates the API and registers the app id; every call then reports
     * true only when the WeChat app is installed and its API is supported.
     */
    private boolean isWeChatAvailable() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(GamblingDailyApp.getAppContext(), "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    @Override
    void payWithLadder(String mStockCode, PayLadder mPayLadder) {
        // Returns before touching subscription, so an earlier request keeps running; only the
        // loading indicator is hidden.
        if (!isWeChatAvailable()) {
            getView().hideLoading();
            return;
        }

        checkViewAttached();
        RxUtil.unSubscribe(subscription);

        String params = ParamsFactory.createWxpayWarnParams(mStockCode, mPayLadder.getCycle());
        subscription = repository.wxpayBuyWarn(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<WXpayBuyChip>>(getView()) {
                    @Override
                    public void onNext(Resp<WXpayBuyChip> response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            // The payment fields are gathered from the prepay result and its
                            // orderinfo, with the timestamp passed through String.valueOf. All of
                            // them are handed to showStockDetail together with the app id and
                            // partner id.
                            String partnerID = "YOUR_WX_PARTNER_ID";
                            String prepayID = response.getResult().getPrepayid();
                            String nonceStr = response.getResult().getOrderinfo().getNonce_str();
                            String timeStamp = String.valueOf(response.getResult().getOrderinfo().getTimestamp());
                            String pkg = response.getResult().getOrderinfo().getPackageValue();
                            String sign = response.getResult().getOrderinfo().getSign();
                            getView().showStockDetail("YOUR_WX_APP_ID", partnerID, prepayID, nonceStr, timeStamp, pkg, sign, "no data");
                        }
                    }
                });
    }

}
