package com.soltatec.gamblingdaily.ui.position;

import com.soltatec.gamblingdaily.data.model.StockSellOutResult;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

public interface SellOutContract {

    interface SellOutView extends BaseView {

        /**
         * betId is passed back so the view can match the result to its request.
         */
        void onSellOutResult(String betId, StockSellOutResult result);
    }

    abstract class SellOutPresenter extends BasePresenter<SellOutView> {

        abstract void sellOut(String betId);

    }

}
