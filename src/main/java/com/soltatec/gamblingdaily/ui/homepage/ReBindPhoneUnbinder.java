/*
 * Binds ReBindPhoneFragment's status icon, mobile number text and row, tips text and update
 * button, and sends button clicks to updateMobileClick. The button view is kept in
 * updateMobileView so unbind can clear its listener after nulling the fragment's five fields.
 * unbind then clears target, so a second call throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class ReBindPhoneUnbinder<T extends ReBindPhoneFragment> implements Unbinder {
  protected T target;

  private View updateMobileView;

  public ReBindPhoneUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvBindPhoneOk = finder.findRequiredViewAsType(source, R.id.iv_bind_phone_ok, "field 'mIvBindPhoneOk'", ImageView.class);
    target.mTvMobileNumber = finder.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'mTvMobileNumber'", TextView.class);
    target.mLayoutMobileNumber = finder.findRequiredViewAsType(source, R.id.layout_mobile_number, "field 'mLayoutMobileNumber'", LinearLayout.class);
    target.mTipsForBindMobile = finder.findRequiredViewAsType(source, R.id.tips_for_bind_mobile, "field 'mTipsForBindMobile'", TextView.class);
    // This view is found once, cast into mBtnUpdateMobile as a Button, and given the click
    // listener. DebouncingOnClickListener ignores further clicks until the current one has been
    // handled.
    updateMobileView = finder.findRequiredView(source, R.id.btn_update_mobile, "field 'mBtnUpdateMobile' and method 'updateMobileClick'");
    target.mBtnUpdateMobile = finder.castView(updateMobileView, R.id.btn_update_mobile, "field 'mBtnUpdateMobile'", Button.class);
    updateMobileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateMobileClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBindPhoneOk = null;
    target.mTvMobileNumber = null;
    target.mLayoutMobileNumber = null;
    target.mTipsForBindMobile = null;
    target.mBtnUpdateMobile = null;

    // The listener captures target, so removing it is what stops clicks from reaching the fragment
    // after unbind.
    updateMobileView.setOnClickListener(null);
    updateMobileView = null;

    this.target = null;
  }
}
