/*
 * Binds the receiver, contact, detail-address and zip-code EditTexts, the area TextView and the
 * select-area layout into the shipping-address edit fragment. It routes clicks on that layout to
 * selectArea. Unbinding nulls every field, detaches the click listener, and is allowed only once.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class UpdateShippingAddressFragmentBinder<T extends UpdateShippingAddressFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable layout separately so unbind can remove its listener after the typed field
   * is nulled.
   */
  private View selectAreaView;

  public UpdateShippingAddressFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEtReceiver = finder.findRequiredViewAsType(source, R.id.et_receiver, "field 'mEtReceiver'", EditText.class);
    target.mEtContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // A single lookup serves both the field and the click method.
    View view = finder.findRequiredView(source, R.id.layout_select_area, "field 'mLayoutSelectArea' and method 'selectArea'");
    // The view is cast to LinearLayout here, so a layout of another type fails binding.
    target.mLayoutSelectArea = finder.castView(view, R.id.layout_select_area, "field 'mLayoutSelectArea'", LinearLayout.class);
    selectAreaView = view;
    // The debouncing listener drops rapid repeat taps, so selectArea runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectArea();
      }
    });
    // These fields are independent of the click wiring above, so the order of binding them does
    // not matter.
    target.mEtDetailAddress = finder.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mEtZipCode = finder.findRequiredViewAsType(source, R.id.et_zipCode, "field 'mEtZipCode'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtReceiver = null;
    target.mEtContact = null;
    target.mTvArea = null;
    target.mLayoutSelectArea = null;
    target.mEtDetailAddress = null;
    target.mEtZipCode = null;

    // Removing the listener breaks the reference from the layout back to the fragment.
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;

    this.target = null;
  }
}
