/*
 * The form's seven getters line up with the seven ShippingAddress fields that have setters.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

/**
 * Contract for editing a stored shipping address. The presenter copies the form's values into the
 * address, sends it and reports success through onAddressSaved.
 */
public interface UpdateShippingAddressContract {
    interface ShippingAddressFormView extends BaseView {
        String getReceiverName();

        String getContact();

        String getDetailAddress();

        String getProvince();

        String getCity();

        String getDistrict();

        String getZipcode();

        void onAddressSaved();
    }

    abstract class UpdateShippingAddressPresenter extends BasePresenter<ShippingAddressFormView> {
        /**
         * Takes the existing address, so its udid, section and status, which have no setters,
         * travel along untouched by the form.
         */
        abstract void saveShippingAddress(ShippingAddress address);
    }
}
