/*
 * Drives the stock screen: on attach it requests the user's last bet for the view's stock code
 * and, at the same time, the day's price series, then shows the series and polls the realtime
 * quote every five seconds through a Handler. Parsed results go to the view, and failed responses
 * show the server message as a toast. The three Subscription fields let each kind of request be
 * cancelled on its own, and detachView cancels all three. After a settled bet it refreshes the
 * stored chip count from the account info.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.os.Handler;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AccountInfo;
import com.soltatec.gamblingdaily.data.model.LastBuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 涨跌 Presenter
 */
public class UpsAndDownsPresenter extends UpsAndDownsContract.UpsAndDownsPresenter {

  private DataManager repository;
  /**
   * Holds only the latest series or realtime request. Each load unsubscribes the previous one
   * first, so at most one of these requests is live at a time.
   */
  private Subscription subscription;
  /**
   * The last-bet request, kept apart so that the series load it starts does not cancel it.
   */
  private Subscription lastBuySubscription;
  /**
   * The account-info request made after a settled bet.
   */
  private Subscription accountSubscription;

  // for polling
  private Handler handler = new Handler();
  /**
   * Runs loadRealtimeData and then reposts itself 5000 ms later, so one post repeats until
   * stopPolling removes it; the Handler is built without an explicit Looper, so this runs on the
   * looper of the thread that created the presenter.
   */
  private Runnable refreshTask = new Runnable() {
    @Override
    public void run() {
      loadRealtimeData();
      handler.postDelayed(this, 5000);
    }
  };

  public UpsAndDownsPresenter() {
    repository = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  @Override
  public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
    RxUtil.unSubscribe(lastBuySubscription);
    RxUtil.unSubscribe(accountSubscription);
  }

  @Override
  public void onViewAttached() {
    loadLastBuyStock();
  }

  /**
   * Fetches the day's series as comma-separated strings; cancelling subscription first means a
   * reply to an older series or realtime request never reaches the view once this one starts.
   */
  public void loadStockIndex() {
    String stockCode = getView().getStockCode();
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    subscription = repository.fetchingStockDailyHistory(stockCode)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<List<String>>>(getView()) {
          @Override
          public void onNext(Resp<List<String>> resp) {
            if (resp.isSuccessful()) {
              showStockList(resp.getResult());
            } else {
              getView().showToast(resp.getAppmsg());
            }
          }
        });
  }

  /**
   * Parses the comma-separated entries and restarts polling.
   */
  private void showStockList(List<String> list) {
    // Stopping first keeps a single refresh chain alive: startPolling posts another copy of
    // refreshTask, so without this each series load would add a chain and multiply the polling
    // rate.
    stopPolling();

    List<StockRealtimeData> dataList = new ArrayList<>();
    for (String one : list) {
      // Each entry needs at least six comma-separated fields, or indexing throws; for example
      // "a,b,c,d,e,f" sets ctime and ltime to a, cpoint to b, chpoint to c, volume to d, trans to
      // e and chapoint to f.
      String[] split = one.split(",");
      StockRealtimeData realtimeData = new StockRealtimeData();
      realtimeData.setCtime(split[0]);
      realtimeData.setCpoint(split[1]);
      realtimeData.setChpoint(split[2]);
      realtimeData.setVolume(split[3]);
      realtimeData.setTrans(split[4]);
      realtimeData.setChapoint(split[5]);
      realtimeData.setLtime(split[0]);
      dataList.add(realtimeData);
    }

    getView().showRealtimeList(dataList);

    startPolling();
  }

  public void startPolling() {
    // Posts without delay, so the first realtime request runs as soon as the handler gets to it,
    // and later ones follow every five seconds from refreshTask itself.
    handler.post(refreshTask);
  }

  @Override
  public void stopPolling() {
    // Removes every pending post of refreshTask, ending the chain however many times it was
    // posted.
    handler.removeCallbacks(refreshTask);
  }

  @Override
  public void loadRealtimeList() {

  }

  /**
   * 获取实时行情
   */
  public void loadRealtimeData() {
    String stockCode = getView().getStockCode();
    checkViewAttached();
    // Sharing subscription with loadStockIndex means a poll cancels a series request still in
    // flight, and a new series load cancels a pending poll reply.
    RxUtil.unSubscribe(subscription);
    subscription = repository.fetchingStockRealTimeData(stockCode)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<StockRealtimeData>>(getView()) {

          // These empty overrides replace ViewSubscriber's start and completion handling for every
          // poll, while its error handling is kept.
          @Override
          public void onStart() {
          }

          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(Resp<StockRealtimeData> resp) {
            if (resp.isSuccessful()) {
              getView().showRealtime(resp.getResult());
            } else {
              getView().showToast(resp.getAppmsg());
            }
          }

        });
  }

  @Override
  public void loadLastBuyStock() {
    String params = ParamsFactory.createLastBuyStockIndexResult(getView().getStockCode());
    checkViewAttached();
    RxUtil.unSubscribe(lastBuySubscription);
    lastBuySubscription = repository.fetchingLastBuyStockIndexResult(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<List<LastBuyStockIndexResult>>>(getView()) {
          @Override
          public void onNext(Resp<List<LastBuyStockIndexResult>> resp) {
            if (resp.isSuccessful()) {
              // Only the first entry is shown; an empty list leaves the view as it was, with no
              // toast.
              if (resp.getResult().size() > 0) {
                getView().showLastBuyStock(resp.getResult().get(0));
              }
            } else {
              getView().showToast(resp.getAppmsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });

    // Called outside the callback, so the series load starts at once alongside the last-bet
    // request and does not depend on its outcome.
    loadStockIndex();
  }

  /**
   * A settled bet has changed the chips on the server, so the stored login info takes them from
   * the account info, for the buy screens' balance.
   */
  @Override
  public void onBetSettled() {
    checkViewAttached();
    RxUtil.unSubscribe(accountSubscription);
    String params = ParamsFactory.createFetchingAccountInfoParams();
    accountSubscription = repository.fetchingLastAccountInfo(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<AccountInfo>>(getView()) {
          @Override
          public void onNext(Resp<AccountInfo> resp) {
            // Chips are saved only when the reply succeeds and login info is stored; unlike the
            // other loads, a failed reply here shows no toast.
            LoginInfo loginInfo = repository.getLoginInfo();
            if (resp.isSuccessful() && loginInfo != null) {
              loginInfo.setChip(resp.getResult().getChip());
              repository.saveLoginInfo(loginInfo);
            }
          }
        });
  }

}
