/*
 * Declares the two sides of the buy screen. The view receives buy results, live quotes and the
 * chip balance and supplies the stock code to query, while the presenter places orders and stops
 * quote polling.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Buy stock index contract
 */
public interface BuyStockContract {
    /**
     * Buy stock view
     */
    interface BuyStockView extends BaseView {
        void onBuySuccess(BuyStockIndexResult result);

        void onRealtimeData(StockRealtimeData result);

        void showChipBalance(int chip);

        String getStockCode();
    }

    /**
     * Buy stock presenter
     */
    abstract class BuyStockPresenter extends BasePresenter<BuyStockView> {

        /**
         * Package-private, so only classes in this package implement or call these.
         */
        abstract void buyStock(StockIndex stockIndex, String upOrDown, float buyCount, int betDeposit, String phaseType);

        abstract void stopPolling();
    }
}
