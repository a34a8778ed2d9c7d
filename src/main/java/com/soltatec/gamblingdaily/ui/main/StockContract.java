/*
 * Pairs the stock screen's presenter and view contracts: subscriptions are moved to the top or
 * removed by stock code, and the view is told of removals by list position. The presenter's
 * abstract methods are package-private, so implementations must be in this package.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

/**
 * 功能：行情
 */
public interface StockContract {

    abstract class StockPresenter extends BasePresenter<StockView> {

        abstract void loadSubscriptions();

        abstract void moveSubscriptionToTop(String code);

        abstract void removeSubscription(String code, int position);

        abstract void refresh();
    }

    interface StockView extends BaseView {

        void showStocks(List<StockSubscription> stocks);

        void showStockRemoved(int position);
    }
}
