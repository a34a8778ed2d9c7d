/*
 * Fills the holder's four view fields from the source during construction and nulls them on
 * unbind, keeping the holder reference until then.
 */
package com.soltatec.gamblingdaily.util;

import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class StockWarnDialogUtil$UseTrailDialogViewHolder_ViewBinding<T extends StockWarnDialogUtil.UseTrailDialogViewHolder> implements Unbinder {
  protected T target;

  public StockWarnDialogUtil$UseTrailDialogViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a required view is absent or has another type, and its
    // description string names the field in that error.
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mBtnUseTrail = finder.findRequiredViewAsType(source, R.id.btn_use_trail, "field 'mBtnUseTrail'", AppCompatButton.class);
    target.mSpacer = finder.findRequiredViewAsType(source, R.id.spacer, "field 'mSpacer'", Space.class);
    target.mBtnPayForSubscription = finder.findRequiredViewAsType(source, R.id.btn_pay_for_subscription, "field 'mBtnPayForSubscription'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTips = null;
    target.mBtnUseTrail = null;
    target.mSpacer = null;
    target.mBtnPayForSubscription = null;

    // Clearing target marks this binding as released for the check above.
    this.target = null;
  }
}
