/*
 * Binds the five views of the payment bottom sheet (pay type list, two pay-option radio buttons,
 * their group and the confirm button) onto a BottomDialogViewHolder and releases them later. The
 * constructor looks up each view in source by id and writes it into the holder's fields. unbind()
 * nulls those fields and drops the holder, so it can succeed only once.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

/**
 * T may be any BottomDialogViewHolder subclass, since only the five inherited fields are written.
 */
public class BottomDialogViewHolderUnbinder<T extends StockWarnFragment.BottomDialogViewHolder>
    implements Unbinder {
  protected T target;

  public BottomDialogViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, and
    // the quoted field name appears in the error; fields assigned before a failure stay assigned.
    target.mRvWarnPayType =
        finder.findRequiredViewAsType(source, R.id.rv_warn_pay_type, "field 'mRvWarnPayType'",
            RecyclerView.class);
    target.mRbAlipay =
        finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWxpay =
        finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWxpay'", RadioButton.class);
    target.mRgPayType =
        finder.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", RadioGroup.class);
    target.mBtnPayImmediately =
        finder.findRequiredViewAsType(source, R.id.btn_pay_immediately, "field 'mBtnPayImmediately'",
            Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRvWarnPayType = null;
    target.mRbAlipay = null;
    target.mRbWxpay = null;
    target.mRgPayType = null;
    target.mBtnPayImmediately = null;

    // Clearing target last both marks this unbinder as spent and stops it keeping the holder
    // reachable.
    this.target = null;
  }
}
