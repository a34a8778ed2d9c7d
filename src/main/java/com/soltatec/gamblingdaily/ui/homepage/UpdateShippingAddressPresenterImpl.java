/*
 * Presenter that saves an edited shipping address. It copies the view's input fields onto the
 * given address, builds update params from them, and sends the request. On a successful reply it
 * tells the view that the address was saved. One subscription field holds the pending save and is
 * cancelled on a new save or on detach.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.ui.base.ViewSubscriber;
import com.soltatec.gamblingdaily.util.RxUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateShippingAddressPresenterImpl extends UpdateShippingAddressContract.UpdateShippingAddressPresenter {

    private DataManager dataManager;
    private Subscription subscription;

    public UpdateShippingAddressPresenterImpl() {
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtil.unSubscribe(subscription);
    }

    @Override
    void saveShippingAddress(ShippingAddress address) {
        checkViewAttached();
        // A new save replaces any save still in flight.
        RxUtil.unSubscribe(subscription);
        // The given address object is changed in place, so the caller sees the edited values
        // whether or not the request later succeeds.
        address.setRealname(getView().getReceiverName());
        address.setTel(getView().getContact());
        address.setAdd1(getView().getDetailAddress());
        address.setProvince(getView().getProvince());
        address.setCity(getView().getCity());
        address.setDistrict(getView().getDistrict());
        address.setZipcode(getView().getZipcode());
        // The first argument is "1" when the address status is "2" and empty otherwise; section is
        // not read from the view and keeps the address's own value.
        String params = ParamsFactory.createUpdateShippingAddressParams(address.getStatus().equals("2") ? "1" : "", address.getUdid(),
                address.getRealname(), address.getTel(), address.getProvince(), address.getCity(),
                address.getDistrict(), address.getSection(), address.getAdd1(), address.getZipcode());
        // The request runs on the io scheduler, and its result is handled on the Android main
        // thread.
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
                        // Only success reaches onAddressSaved, and any failure handling is left to
                        // the base subscriber.
                        if (response.isSuccessful()) {
                            UpdateShippingAddressPresenterImpl.this.getView().onAddressSaved();
                        }
                    }
                });
    }
}
