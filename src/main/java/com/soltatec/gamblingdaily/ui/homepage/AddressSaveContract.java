/*
 * The view exposes each form field through its own getter, so the presenter pulls values when it
 * saves instead of receiving them as arguments.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for saving a new shipping address. The presenter reads the form through the view's
 * getters and reports a saved address through onSubmit.
 */
public interface AddressSaveContract {
    interface NewShippingAddressView extends BaseView {
        String getReceiver();

        String getContact();

        String getDetailAddress();

        String getProvince();

        String getCity();

        String getDistrict();

        String getAreaCode();

        void onSubmit();
    }

    /**
     * Both methods are package-private abstract, so a presenter that implements them must live in
     * the homepage package.
     */
    abstract class AddressSavePresenterBase extends BasePresenter<NewShippingAddressView> {
        abstract void saveAddress();

        /**
         * Called when the form leaves the screen: stops a save still in flight.
         */
        abstract void stop();
    }
}
