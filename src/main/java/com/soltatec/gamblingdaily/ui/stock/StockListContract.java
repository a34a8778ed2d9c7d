/*
 * Pairs a presenter, which must be able to stop polling, with a view. The view supplies the stock
 * code and accepts either one realtime point or a whole list of them.
 */
package com.soltatec.gamblingdaily.ui.stock;

import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

/**
 * 股市行情数据MVP契约类.
 */
public interface StockListContract {
    abstract class StockListPresenter extends BasePresenter<StockListView> {
        abstract void stopPolling();
    }
    interface StockListView extends BaseView {

        String getStockCode();
        void showRealtime(StockRealtimeData data); // data for remote line graph
        void showRealtimeList(List<StockRealtimeData> data); // data for local line graph
    }
}
