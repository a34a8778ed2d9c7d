/*
 * Drives the buy screen: shows the chip balance from stored login info, polls the realtime quote
 * for the view's stock code every five seconds, and sends buy orders. onViewAttached starts both
 * the balance load and polling; stopPolling halts the timer and detachView cancels in-flight
 * requests. Requests run on an io thread and report on the main thread, showing the result on
 * success and the server's message as a toast otherwise.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.os.Handler;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyUpsAndDownsStockPresenterImpl
    extends BuyUpsAndDownsStockContract.BuyUpsAndDownsStockPresenter {

  /**
   * Created with no looper argument, so it posts to the looper of the thread that constructs the
   * presenter; the polling runnable runs there.
   */
  private Handler handler = new Handler();
  private DataManager dataManager;
  /**
   * The latest realtime fetch; each fetch cancels the one before.
   */
  private Subscription subscription;
  /**
   * The buy order, kept apart so that a realtime fetch does not cancel it.
   */
  private Subscription buySubscription;

  private Runnable refreshRunnable = new Runnable() {
    @Override public void run() {
      fetchRealtimeData();
      // Reschedules itself after each fetch, so fetches repeat every 5000 ms until stopPolling
      // removes the pending post.
      handler.postDelayed(this, 1000 * 5);
    }
  };

  public BuyUpsAndDownsStockPresenterImpl() {
    dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  @Override public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
    RxUtil.unSubscribe(buySubscription);
  }

  @Override public void onViewAttached() {
    loadChipBalance();
    startPolling();
  }

  public void startPolling() {
    handler.post(refreshRunnable);
  }

  @Override public void stopPolling() {
    // Removes every pending post of the runnable; a fetch already sent is not cancelled here but
    // by detachView.
    handler.removeCallbacks(refreshRunnable);
  }

  public void loadChipBalance() {
    final LoginInfo loginInfo = dataManager.getLoginInfo();
    // With no stored login the balance shows as 0.
    int chip = loginInfo != null ? loginInfo.getChip() : 0;
    getView().showChipBalance(chip);
  }

  public void fetchRealtimeData() {
    String code = getView().getStockCode();

    checkViewAttached();
    // Cancels the previous fetch first, so only one quote response is ever delivered to the view.
    RxUtil.unSubscribe(subscription);
    subscription = dataManager.fetchingStockRealTimeData(code)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<StockRealtimeData>>(getView()) {
          // Empty overrides without super, so ViewSubscriber's own start and completion handling
          // is skipped for each poll, unlike the buy request.
          @Override public void onStart() {

          }

          @Override public void onCompleted() {
          }

          @Override public void onNext(Resp<StockRealtimeData> stockRealtimeDataResp) {
            if (stockRealtimeDataResp.isSuccessful()) {
              getView()
                  .showRealtimeData(stockRealtimeDataResp.getResult());
            } else {
              getView()
                  .showToast(stockRealtimeDataResp.getAppmsg());
            }
          }

        });
  }

  @Override public void buyStockIndex(StockIndex stock, String upOrDown, float count, int betDeposit, String phase) {
    String params = ParamsFactory.createBuyStockIndexParams(stock.getScode(),
        phase, upOrDown, count, 1, betDeposit);

    checkViewAttached();
    // Only the latest buy request stays live: a second tap before the first reply cancels the
    // first subscription, so that reply is never shown.
    RxUtil.unSubscribe(buySubscription);
    buySubscription = dataManager.buyStockIndex(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<BuyStockIndexResult>>(getView()) {
          @Override public void onNext(Resp<BuyStockIndexResult> result) {
            super.onNext(result);
            if (result.isSuccessful()) {
              getView().showBuyResult(result.getResult());
            } else {
              getView().showToast(result.getAppmsg());
            }
          }

        });
  }

}
