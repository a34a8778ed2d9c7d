/*
 * Saves a new shipping address. saveAddress reads every form value from the attached view, builds
 * the request with ParamsFactory.createNewShippingAddress, and sends it through DataManager on the
 * io scheduler, with the result delivered on the Android main thread. A successful response calls
 * the view's onSubmit. One subscription field holds the pending save, and a new save, stop and
 * detachView each cancel it.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * P层：保存新的收货地址
 */

public class ShippingAddressSavePresenter extends AddressSaveContract.AddressSavePresenterBase {
  private DataManager dataManager;

  private Subscription subscription;

  public ShippingAddressSavePresenter() {
    dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  @Override public void onViewAttached() {
    super.onViewAttached();
  }

  @Override public void detachView() {
    super.detachView();
    RxUtil.unSubscribe(subscription);
  }

  /**
   * The view stays attached, so the form can be saved again once it is back on screen.
   */
  @Override void stop() {
    RxUtil.unSubscribe(subscription);
  }

  @Override void saveAddress() {
    // Requires an attached view, because every argument below comes from getView().
    checkViewAttached();
    RxUtil.unSubscribe(subscription);
    // The literal "1" goes first, ahead of the form values, and the area code from the view is the
    // last argument.
    String params = ParamsFactory.createNewShippingAddress("1", getView().getReceiver(),
        getView().getContact(),
        getView().getProvince(),
        getView().getCity(),
        getView().getDistrict(),
        getView().getDetailAddress(),
        getView().getAreaCode());
    subscription = dataManager.createShippingAddress(params)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ViewSubscriber(getView()) {

          @Override public void onNext(Object o) {

            handleSaveResult((Resp) o);
          }

          // Passes the response to ViewSubscriber's onNext first. Only a successful response moves
          // the view on through onSubmit; a failure adds nothing here.
          public void handleSaveResult(Resp resp) {
            super.onNext(resp);
            if (resp.isSuccessful()) {
              ShippingAddressSavePresenter.this.getView().onSubmit();
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
