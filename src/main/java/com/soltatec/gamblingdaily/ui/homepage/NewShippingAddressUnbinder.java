/*
 * Connects NewShippingAddressFragment's form widgets to its fields and sends a click on the area
 * row to selectArea; unbind undoes both. The constructor looks up each view in source through the
 * Finder and stores it straight into the fragment. The area row is also kept locally so unbind can
 * remove its listener. unbind can run only once: a second call finds target null and throws
 * IllegalStateException.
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

public class NewShippingAddressUnbinder<T extends NewShippingAddressFragment> implements Unbinder {
  protected T target;

  private View selectAreaView;

  public NewShippingAddressUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEtReceiver = finder.findRequiredViewAsType(source, R.id.et_receiver, "field 'mEtReceiver'", EditText.class);
    target.mEtContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // This view is found once and used twice: it is cast into mLayoutSelectArea and given the
    // click listener. The description string names both uses.
    selectAreaView = finder.findRequiredView(source, R.id.layout_select_area, "field 'mLayoutSelectArea' and method 'selectArea'");
    target.mLayoutSelectArea = finder.castView(selectAreaView, R.id.layout_select_area, "field 'mLayoutSelectArea'", LinearLayout.class);
    // DebouncingOnClickListener forwards the click to doClick and ignores further clicks until the
    // current one has been handled.
    selectAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectArea();
      }
    });
    target.mEtDetailAddress = finder.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mEtZipCode = finder.findRequiredViewAsType(source, R.id.et_zipCode, "field 'mEtZipCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtReceiver = null;
    target.mEtContact = null;
    target.mTvArea = null;
    target.mLayoutSelectArea = null;
    target.mEtDetailAddress = null;
    target.mEtZipCode = null;

    // Removing the listener drops its captured reference to target before the view reference is
    // cleared.
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;

    this.target = null;
  }
}
