/*
 * Binds the mobile, password and SMS-code inputs and the fetch-code button into the bind-phone
 * fragment. It wires that button's clicks to fetchingSmsCode. Unbinding nulls every field,
 * detaches the click listener, and may happen only once.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class BindPhoneFragment_Unbinder<T extends BindPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button as a plain View so unbind can remove its listener even after the typed field
   * has been nulled.
   */
  private View fetchSmsCodeView;

  public BindPhoneFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mCetMobile = finder.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mCetMobile'", ClearEditText.class);
    target.mCetPassword = finder.findRequiredViewAsType(source, R.id.cet_password, "field 'mCetPassword'", ClearEditText.class);
    target.mCetSmsCode = finder.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'mCetSmsCode'", ClearEditText.class);
    // A single lookup serves both the field and the click method, and the cast below checks that
    // the view really is a Button.
    View view = finder.findRequiredView(source, R.id.btn_fetching_sms_code, "field 'mBtnFetchingSmsCode' and method 'fetchingSmsCode'");
    target.mBtnFetchingSmsCode = finder.castView(view, R.id.btn_fetching_sms_code, "field 'mBtnFetchingSmsCode'", Button.class);
    fetchSmsCodeView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks asks for a code
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fetchingSmsCode();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCetMobile = null;
    target.mCetPassword = null;
    target.mCetSmsCode = null;
    target.mBtnFetchingSmsCode = null;

    // Removing the listener breaks the view's reference back to the fragment through the anonymous
    // class.
    fetchSmsCodeView.setOnClickListener(null);
    fetchSmsCodeView = null;

    this.target = null;
  }
}
