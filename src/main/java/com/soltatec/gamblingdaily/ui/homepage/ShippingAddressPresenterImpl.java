/*
 * Presenter for the shipping address list. Attaching a view loads the list, and deleting an
 * address or marking it default sends a request and reloads the list on success. All three
 * requests share one subscription field. Starting any of them cancels whichever is still pending,
 * so only the latest result reaches the view, and unsubscription on detach stops callbacks to a
 * gone view.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShippingAddressPresenterImpl extends ShippingAddressContract.ShippingAddressBasePresenter {

    private DataManager dataManager;
    /**
     * Shared by the load, delete and set-default requests, so at most one of them is active.
     */
    private Subscription subscription;
    public ShippingAddressPresenterImpl() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void loadShippingAddresses() {
        checkViewAttached();
        // Cancels any pending list load, delete or default change before starting this fetch.
        RxUtil.unSubscribe(subscription);
        // The list request is built with the same params factory method used for account info.
        String params = ParamsFactory.createFetchingAccountInfoParams();
        subscription = dataManager.fetchingShippingAddressList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // On success the result list is handed to the view; otherwise the server's
                    // message is shown as a toast.
                    public void handleResponse(Resp<List<ShippingAddress>> response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            ShippingAddressPresenterImpl.this.getView().showShippingAddresses(response.getResult());
                        } else {
                            ShippingAddressPresenterImpl.this.getView().showToast(response.getAppmsg());
                        }
                    }
                });
    }

    @Override
    void deleteAddress(ShippingAddress address) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // Only the address's udid is sent to identify the entry to delete.
        String params = ParamsFactory.createDeleteShippingAddressParams(address.getUdid());
        subscription = dataManager.deleteShippingAddress(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(Resp response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            // After a successful delete the list is fetched again rather than
                            // edited locally, so the view shows the server's state.
                            ShippingAddressPresenterImpl.this.loadShippingAddresses();
                        }
                    }
                });
    }

    @Override
    void setDefaultAddress(ShippingAddress address) {
        checkViewAttached();
        RxUtil.unSubscribe(subscription);
        // Every field is copied unchanged from the given address, and only the first argument is
        // fixed to "1".
        String params = ParamsFactory.createUpdateShippingAddressParams("1", address.getUdid(),
                address.getRealname(), address.getTel(),
                address.getProvince(), address.getCity(), address.getDistrict(),
                address.getSection(), address.getAdd1(), address.getZipcode());
        subscription = dataManager.updateShippingAddress(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ViewSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Resp) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(Resp response) {
                        super.onNext(response);
                        if (response.isSuccessful()) {
                            // Reloads the list so the new default appears as the server reports
                            // it.
                            ShippingAddressPresenterImpl.this.loadShippingAddresses();
                        }
                    }
                });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Each attach loads the list fresh.
        loadShippingAddresses();
    }
}
