/*
 * Assigns ShippingAddressFragment's address RecyclerView and two RelativeLayouts from source
 * through the Finder, and clears the three fields in unbind. No click listeners are wired. unbind
 * nulls target at the end, so calling it a second time throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class ShippingAddressFragmentUnbinder<T extends ShippingAddressFragment> implements Unbinder {
  protected T target;

  public ShippingAddressFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvShippingAddress = finder.findRequiredViewAsType(source, R.id.rv_shipping_address, "field 'mRvShippingAddress'", RecyclerView.class);
    target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
    // findRequiredViewAsType fails if no view with this id exists in source, so the layout must
    // contain all three ids.
    target.mRvFragmentShippingAddress = finder.findRequiredViewAsType(source, R.id.rv_fragment_shipping_address, "field 'mRvFragmentShippingAddress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvShippingAddress = null;
    target.mLayoutEmpty = null;
    target.mRvFragmentShippingAddress = null;

    this.target = null;
  }
}
