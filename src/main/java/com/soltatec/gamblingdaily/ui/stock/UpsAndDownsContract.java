/*
 * Defines the presenter and view pair for the rise-or-fall guessing screen. The presenter loads
 * the last purchase and the realtime list, stops polling and reacts to a settled bet. The view
 * supplies the stock code and displays the last purchase and realtime points.
 */
package com.soltatec.gamblingdaily.ui.stock;

import com.soltatec.gamblingdaily.data.model.LastBuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

/**
 * 猜指数涨跌MVP契约类.
 */
public interface UpsAndDownsContract {
    abstract class UpsAndDownsPresenter extends BasePresenter<UpsAndDownsView> {

        // 读取记录的上一次购买该指数的信息
        abstract void loadLastBuyStock();
        // 停止轮询股市行情数据
        abstract void stopPolling();

        /**
         * These abstract methods are package-private, so only subclasses in this package can
         * implement them.
         */
        abstract void loadRealtimeList();
        // 投注结算后刷新本地筹码
        abstract void onBetSettled();
    }

    interface UpsAndDownsView extends BaseView {
        String getStockCode();
        void showLastBuyStock(LastBuyStockIndexResult model);
        void showRealtime(StockRealtimeData data); // data for remote line graph
        void showRealtimeList(List<StockRealtimeData> data); // data for local line graph
    }
}
