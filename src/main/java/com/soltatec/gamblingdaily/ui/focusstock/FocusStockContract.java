/*
 * Pairs the stock search screen's view with its presenter. The view shows stocks and
 * followed-stock subscriptions and opens the warn page, while the presenter, bound to that view
 * through BasePresenter, loads, follows and fetches.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface FocusStockContract {

    interface FocusStockView extends BaseView {
        void showStocks(List<StockInfo> stocks);

        void openWarnPage(StockSubscription stockSubscription);

        void showSubscriptions(List<StockSubscription> subscriptions);
    }

    public abstract class FocusStockPresenter extends BasePresenter<FocusStockView> {
        /**
         * These abstract methods are package-private, so only classes in this package can call or
         * implement them.
         */
        abstract void loadStockList();

        abstract void fetchStockSubscription(StockInfo stockInfo);

        abstract void addFollowStock(String sicode);
    }
}
