/*
 * Presenter for the list of followed stocks. On attach it fetches the list from the DataManager on
 * the io scheduler and passes the result to the view on the Android main thread. Unfollowing a
 * stock sends a request; after the server confirms, it removes the stock code from the local
 * stores and tells the view which row to drop. Both requests share one Subscription field, so
 * starting either one first passes the running one to RxUtil.unSubscribe, and detachView does the
 * same. search only saves the keyword.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import android.util.Log;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelFocusStockPresenterImpl extends CancelFocusStockContract.CancelFocusStockPresenter {

  /**
   * Holds whichever request started last; loadSubscriptions, unsubscribe and detachView all pass
   * it to RxUtil.unSubscribe before replacing or dropping it.
   */
  private Subscription subscription;
  private DataManager dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();

  @Override
  public void onViewAttached() {
    super.onViewAttached();
    loadSubscriptions();
  }

  @Override
  public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  @Override void loadSubscriptions() {
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    final String params = ParamsFactory.createFetchingAccountInfoParams();
    subscription = dataManager.stockWarnList(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp<List<StockSubscription>>>(getView()) {

          @Override public void onNext(Resp<List<StockSubscription>> resp) {
            super.onNext(resp);
            // On an unsuccessful response nothing else happens here beyond what
            // ViewSubscriber.onNext does.
            if (resp.isSuccessful()) {
              getView().showSubscriptions(resp.getResult());
            }
          }

          // Does not call super; it hides the loading indicator itself, and String.valueOf keeps a
          // null message from reaching Log.d, which rejects null text.
          @Override public void onError(Throwable e) {
            getView().showLoading(false);
            Log.d("focus list", String.valueOf(e.getMessage()));
            getView().showToast(e.getMessage());
          }
        });
  }

  /**
   * The parameter shadows the field, so this.subscription below is the Rx handle, while
   * subscription is the stock; position is the adapter row passed on to onItemRemoved.
   */
  @Override void unsubscribe(final StockSubscription subscription, final int position) {
    checkViewAttached();
    RxUtil.unSubscribe(this.subscription);
    final String params = ParamsFactory.createUnfollowStockParams(subscription.getScode());
    this.subscription = dataManager.cancelFocusStock(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber<Resp>(getView()) {

          @Override public void onNext(Resp resp) {
            super.onNext(resp);
            if (resp.isSuccessful()) {
              getView().showToast("取消关注成功");
              // Local cleanup and row removal happen only after a successful server response.
              dataManager.deleteFocusStock(subscription.getScode());
              dataManager.removePolicyStockCode(subscription.getScode());
              getView().onItemRemoved(position);
            }
          }

          @Override public void onError(Throwable e) {
            getView().showLoading(false);
            Log.d("cancel", String.valueOf(e.getMessage()));
            getView().showToast(e.getMessage());
          }
        });
  }

  @Override void search(String key) {
    dataManager.saveSearchKeyword(key);
  }
}
