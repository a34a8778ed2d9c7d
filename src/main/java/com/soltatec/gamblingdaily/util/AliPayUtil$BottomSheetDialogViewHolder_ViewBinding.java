/*
 * Looks up the payment dialog's eight views in the source and stores them in the holder's fields,
 * then clears them again on unbind. The constructor fills every field at once, and the finder
 * fails if a required view is missing or has the wrong type. unbind nulls the same fields and
 * drops the target, so a binding can be unbound only once.
 */
package com.soltatec.gamblingdaily.util;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class AliPayUtil$BottomSheetDialogViewHolder_ViewBinding<T extends AliPayUtil.BottomSheetDialogViewHolder> implements Unbinder {
  protected T target;

  public AliPayUtil$BottomSheetDialogViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLabelPaymentAmount = finder.findRequiredViewAsType(source, R.id.label_payment_amount, "field 'mLabelPaymentAmount'", TextView.class);
    target.mTvPaymentAmount = finder.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'mTvPaymentAmount'", TextView.class);
    target.mLabelGetChipsAmount = finder.findRequiredViewAsType(source, R.id.label_get_chips_amount, "field 'mLabelGetChipsAmount'", TextView.class);
    target.mTvGetChipsAmount = finder.findRequiredViewAsType(source, R.id.tv_get_chips_amount, "field 'mTvGetChipsAmount'", TextView.class);
    target.mRbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWxpay = finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWxpay'", RadioButton.class);
    target.mRgPayType = finder.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", RadioGroup.class);
    target.mBtnPayImmediately = finder.findRequiredViewAsType(source, R.id.btn_pay_immediately, "field 'mBtnPayImmediately'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabelPaymentAmount = null;
    target.mTvPaymentAmount = null;
    target.mLabelGetChipsAmount = null;
    target.mTvGetChipsAmount = null;
    target.mRbAlipay = null;
    target.mRbWxpay = null;
    target.mRgPayType = null;
    target.mBtnPayImmediately = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}
