/*
 * Declares both sides of the stock warning screen. The View is implemented by the screen to
 * receive prepared data, messages and changes to dialogs or loading state. The abstract Presenter
 * is tied to that View through BasePresenter and issues the loading, realtime, subscription and
 * payment requests. getWarnType and getStockCode let the presenter read the current selection back
 * from the View.
 */
package com.soltatec.gamblingdaily.ui.policy;

import com.soltatec.gamblingdaily.data.model.PayLadder;
import com.soltatec.gamblingdaily.data.model.PayLadderInfo;
import com.soltatec.gamblingdaily.data.model.StockAction;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

public interface StockWarnContract {

  interface View extends BaseView {

    void displayMessage(String msg);

    void dismissDialog();

    void hideLoading();

    void showRealtimeData(StockRealtimeData realtimeData);

    void showWarning(Event.MarketWarningInformation warningInformation);

    /**
     * Boxed Doubles let a null argument compile, but an implementation that unboxes one throws
     * NullPointerException.
     */
    void showPoints(Double maxPoint,Double minPoint,Double yesterdayEnd);

    void showRealtimeList(List<StockRealtimeData> stockRealtimeDataList);

    void showPayLadder(PayLadderInfo payLadderInfo);

    int getWarnType();

    String getStockCode();

    /**
     * Every value arrives as a String, so all formatting happens before this call.
     */
    void showStockDetail(String upLimit,String downLimit,String yesterdayEnd,String volume,String turnVolume,String firstHalfTime,String secondHalfTime,String endTime);

    void showAction(StockAction action);
  }

  /**
   * The abstract methods are package-private, so concrete presenters must be in this package to
   * override them, and only code in this package can call them.
   */
  abstract class Presenter extends BasePresenter<View> {

    abstract void loadData();

    abstract void loadStock(String stockCode);

    abstract void startRealtime();

    abstract void stopRealtime();

    abstract void refresh();

    abstract void orderWarning();

    abstract void startTrial();

    abstract void unsubscribe(String stockCode);

    abstract void loadWarnings();

    abstract void loadRealtimeData();

    abstract void subscribeWithLadder(String stockCode,PayLadder payLadder);

    abstract void payWithLadder(String stockCode,PayLadder payLadder);


  }
}
