/*
 * Binds the trial dialog's tips text, use-trial button, spacer and pay-for-subscription button
 * onto a UseTrailDialogViewHolder. unbind() nulls them again and can succeed only once. No click
 * listeners are attached here.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class UseTrailDialogViewHolderUnbinder<T extends StockWarnFragment.UseTrailDialogViewHolder>
    implements Unbinder {
  protected T target;

  public UseTrailDialogViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when source lacks the id or the view is of another type, with the quoted
    // field name in the error.
    target.mTvTips =
        finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mBtnUseTrail =
        finder.findRequiredViewAsType(source, R.id.btn_use_trail, "field 'mBtnUseTrail'",
            AppCompatButton.class);
    target.mSpacer = finder.findRequiredViewAsType(source, R.id.spacer, "field 'mSpacer'", Space.class);
    target.mBtnPayForSubscription =
        finder.findRequiredViewAsType(source, R.id.btn_pay_for_subscription,
            "field 'mBtnPayForSubscription'", AppCompatButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target shows that the bindings were already cleared, so a repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTvTips = null;
    target.mBtnUseTrail = null;
    target.mSpacer = null;
    target.mBtnPayForSubscription = null;

    this.target = null;
  }
}
