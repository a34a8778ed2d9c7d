/*
 * Pairs a view that renders a list of ShippingAddress items with a presenter that loads that list,
 * deletes a given address or marks a given address as the default. The view type is bound into the
 * presenter's generic parameter.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.util.List;

/**
 * 《收货地址》PV层接口类
 */

public interface ShippingAddressContract {

  interface ShippingAddressView extends BaseView {

    void showShippingAddresses(List<ShippingAddress> addresses);
  }

  abstract class ShippingAddressBasePresenter extends BasePresenter<ShippingAddressView> {

    abstract void loadShippingAddresses();

    abstract void deleteAddress(ShippingAddress address);

    abstract void setDefaultAddress(ShippingAddress address);
  }
}
