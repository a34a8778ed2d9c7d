/*
 * Binds the views of BuyChipFragment's payment bottom-sheet holder: the constructor fills eight
 * fields from source, namely the payment-amount and chip-amount labels and values, two
 * payment-type radio buttons, their RadioGroup and the pay button. unbind clears the same eight
 * fields and drops target, so the holder no longer keeps the sheet's views alive.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class BuyChipViewHolderUnbinder<T extends BuyChipFragment.BottomSheetDialogViewHolder> implements Unbinder {
  protected T target;

  /**
   * The holder's fields are assigned directly rather than through setters, so they must be visible
   * from this package.
   */
  public BuyChipViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and checked against the given class, so a sheet layout that lacks
    // one of these ids fails while the holder is being bound.
    target.mLabelPaymentAmount = finder.findRequiredViewAsType(source, R.id.label_payment_amount, "field 'mLabelPaymentAmount'", TextView.class);
    target.mTvPaymentAmount = finder.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'mTvPaymentAmount'", TextView.class);
    target.mLabelGetChipsAmount = finder.findRequiredViewAsType(source, R.id.label_get_chips_amount, "field 'mLabelGetChipsAmount'", TextView.class);
    target.mTvGetChipsAmount = finder.findRequiredViewAsType(source, R.id.tv_get_chips_amount, "field 'mTvGetChipsAmount'", TextView.class);
    target.mRbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWxpay = finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWxpay'", RadioButton.class);
    target.mRgPayType = finder.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", RadioGroup.class);
    target.mBtnPayImmediately = finder.findRequiredViewAsType(source, R.id.btn_pay_immediately, "field 'mBtnPayImmediately'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call finds null here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabelPaymentAmount = null;
    target.mTvPaymentAmount = null;
    target.mLabelGetChipsAmount = null;
    target.mTvGetChipsAmount = null;
    target.mRbAlipay = null;
    target.mRbWxpay = null;
    target.mRgPayType = null;
    target.mBtnPayImmediately = null;

    // Dropping the reference lets the holder be collected even while this unbinder is still
    // reachable.
    this.target = null;
  }
}
