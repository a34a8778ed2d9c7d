/*
 * Supplies PolicyFragment with watched stocks, ordered by the stock codes that DataManager keeps
 * locally. On attach it loads at once if the preferences mark the codes as synced; otherwise it
 * calls refresh, which fetches the server's list, stores each returned code, sets the flag and
 * then loads. Removing a code and moving one to the top both change the stored codes directly, but
 * only the move reloads. A single subscription field holds the current request, and each new
 * request cancels the one before it.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.util.Log;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PolicyPresenter extends StockContract.StockPresenter {

    private DataManager repository;
    
    private Subscription subscription;

    public PolicyPresenter() {
        this.repository = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();

        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadSubscriptions() {
        // subscribedCodes is read once here and used in onNext to filter and order the loaded
        // stocks.
        List<String> subscribedCodes = repository.getPolicyStockCodes();

        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        subscription = repository.loadFocusStocks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<List<StockSubscription>>(getView()) {
                    @Override
                    public void onNext(List<StockSubscription> result) {
                        showSubscriptions(result);
                    }

                    public void showSubscriptions(List<StockSubscription> subscriptions) {
                        super.onNext(subscriptions);
                        
                        // An empty code list skips both the filter and the showStocks call.
                        if (!subscribedCodes.isEmpty()) {
                            List<StockSubscription> subscriptionsToShow = new ArrayList<>();
                            // The outer loop runs over the stored codes, so the output follows
                            // their order, not the loaded order. For example, codes [B, A] with
                            // stocks [A, B, C] give [B, A]; a code with no match is left out, and
                            // a code stored twice appears twice.
                            for (String code: subscribedCodes) {
                                for (StockSubscription subscription: subscriptions) {
                                    if (subscription.getScode().equals(code)) {
                                        subscriptionsToShow.add(subscription);
                                        break;
                                    }
                                }
                            }
                            PolicyPresenter.this.getView().showStocks(subscriptionsToShow);
                        }
                    }
                    
                });
    }


    @Override
    void removeSubscription(final String scode, final int position) {
        repository.removePolicyStockCode(scode);
        // The row is dropped by position without a reload, so position has to match the list the
        // fragment is showing.
        getView().showStockRemoved(position);
    }

    @Override
    void moveSubscriptionToTop(final String code) {
        this.repository.moveToTopPolicyStockCode(code);
        // The reload is what reorders the fragment, because showStocks is built in the stored code
        // order.
        this.loadSubscriptions();
    }

    @Override
    void refresh() {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        final String params = ParamsFactory.createFetchingAccountInfoParams();
        subscription = repository.stockWarnList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber<Resp<List<StockSubscription>>>(getView()) {
                    @Override
                    public void onNext(Resp<List<StockSubscription>> result) {
                        handleResponse(result);
                    }

                    public void handleResponse(Resp<List<StockSubscription>> response) {
                        super.onNext(response);
                        // Only a successful response stores codes and sets the flag; otherwise the
                        // flag stays false and the next onViewAttached calls refresh again.
                        if (response.isSuccessful()) {
                            for (StockSubscription subscription: response.getResult()) {
                                repository.addPolicyStockCode(subscription.getScode());
                            }
                            repository.getAppPreferences().setFocusedStocksSynced(true);
                            // loadSubscriptions replaces subscription, cancelling this refresh
                            // subscription once its result has been handled.
                            PolicyPresenter.this.loadSubscriptions();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" for the log.
                        Log.d("focus list", String.valueOf(e.getMessage()));
                        PolicyPresenter.this.getView().showLoading(false);
                        PolicyPresenter.this.getView().showToast(e.getMessage());
                    }
                });

    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // The synced flag chooses between loading from the stored codes and fetching from the
        // server; once a refresh succeeds, later attaches go straight to loadSubscriptions.
        if (repository.getAppPreferences().isFocusedStocksSynced()) {
            loadSubscriptions();
        } else {
            refresh();
        }
    }
}
