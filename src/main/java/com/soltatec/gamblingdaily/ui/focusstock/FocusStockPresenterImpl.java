/*
 * Loads and changes the data behind the stock search screen with RxJava, doing the work on the io
 * scheduler and delivering results on the main thread. Attaching the view runs a chain: sync the
 * stock list, save its phase and infos, read the stored stocks, show them, then read and show the
 * followed stocks. Following a stock sends it through addFocusStock, saves the returned
 * subscriptions and reloads the followed list; fetching a subscription opens the warn page with
 * the result. All requests share one subscription field, which loadStockList, loadLocalStocks,
 * addFollowStock and fetchStockSubscription cancel before starting, and which detachView cancels.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockList;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.ui.base.RespSubscriber;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FocusStockPresenterImpl extends FocusStockContract.FocusStockPresenter {

    private DataManager dataManager;
    /**
     * Handle of whichever request is current; each step of a chain overwrites it with the next
     * step's handle.
     */
    private Subscription subscription;

    public FocusStockPresenterImpl() {
        // Requires the application instance and its component to be set up before this presenter
        // is constructed.
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadStockList() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // Each chain subscribes on the io scheduler for the sync or database work and observes on
        // the main thread, so the callbacks may touch the view.
        subscription = dataManager.syncStockList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<StockList>(getView()) {
                    @Override
                    protected void onSuccess(StockList stockList) {
                        // The phase is saved whenever a list arrives, but the infos only when
                        // there are some. In every success case the stored stocks are read next,
                        // so the screen shows stored data rather than the response itself.
                        if (stockList != null) {
                            dataManager.getAppPreferences().saveStockVersion(stockList.getPhase());
                            if (stockList.getInfo() != null && stockList.getInfo().size() > 0)
                                dataManager.getStockDao().saveStockInfos(stockList.getInfo());
                        }
                        loadLocalStocks();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A sync failure ends the chain here, so the stored stocks are not read.
                        getView().showLoading(false);
                        getView().showToast(e.getMessage());
                    }
                });
    }

    private void loadLocalStocks() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);

        subscription = dataManager.getStockInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<List<StockInfo>>(getView()) {
                    @Override
                    public void onNext(List<StockInfo> stockInfoList) {
                        super.onNext(stockInfoList);
                        getView().showStocks(stockInfoList);
                        // Followed stocks load only after showStocks, so the view receives them in
                        // that order.
                        loadSubscriptions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showToast("数据库出错");
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // The fragment calls this on each resume, so every resume restarts the full chain.
        loadStockList();
    }

    @Override
    void addFollowStock(String sicode) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);

        String params = ParamsFactory.createFollowStockParams(sicode);
        subscription = dataManager.addFocusStock(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<List<StockSubscription>>(getView()) {
                    @Override
                    protected void onSuccess(List<StockSubscription> data) {
                        getView().showToast("添加关注成功");
                        // Every returned subscription is saved, but only the one whose scode
                        // equals the followed code is added as a policy code. Following 600000
                        // with results for 600000 and 000001 saves both and adds only 600000.
                        if (data.size() > 0)
                            for (StockSubscription subscription : data) {
                                dataManager.saveFocusStock(subscription);
                                if (subscription.getScode().equals(sicode))
                                    dataManager.addPolicyStockCode(sicode);
                            }
                        loadSubscriptions();
                    }
                });
    }

    private void loadSubscriptions() {
        // Reads the stored followed stocks and passes them to the view. It is called from the
        // stock and follow chains, not directly by the view.
        subscription = dataManager.loadFocusStocks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<List<StockSubscription>>(getView()) {
                    @Override
                    public void onNext(List<StockSubscription> stockSubscriptions) {
                        super.onNext(stockSubscriptions);
                        getView().showSubscriptions(stockSubscriptions);
                    }
                });
    }

    @Override
    void fetchStockSubscription(StockInfo stockInfo) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);

        String params = ParamsFactory.createFetchingStockSubscriptionParams(stockInfo.getSicode());
        subscription = dataManager.fetchingStockSubscription(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RespSubscriber<StockSubscription>(getView()) {
                    @Override
                    protected void onSuccess(StockSubscription stockSubscription) {
                        // On success the warn page opens with the fetched subscription for the
                        // tapped stock.
                        getView().openWarnPage(stockSubscription);
                    }
                });
    }
}
