/*
 * Binds the fragment's three buttons. For each one it looks up the view in source, casts it into
 * the fragment's field, keeps its own reference and installs a click listener that calls the
 * matching fragment method. unbind reverses this by clearing the fields and the listeners, and it
 * refuses a second call.
 */
package com.soltatec.gamblingdaily.ui.settings;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class SettingsFragmentUnbinder<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's field has been cleared.
   */
  private View privacyButtonView;

  private View messageButtonView;

  private View logoutButtonView;

  public SettingsFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View privacyButton = finder.findRequiredView(source, R.id.btn_privacy_setting, "field 'mBtnPrivacySetting' and method 'privacySetting'");
    target.mBtnPrivacySetting = finder.castView(privacyButton, R.id.btn_privacy_setting, "field 'mBtnPrivacySetting'", AppCompatButton.class);
    privacyButtonView = privacyButton;
    // ButterKnife's debouncing listener drops a second click that comes in quick succession, so a
    // double tap does not open the screen twice.
    privacyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.privacySetting();
      }
    });
    View messageButton = finder.findRequiredView(source, R.id.btn_message_setting, "field 'mBtnMessageSetting' and method 'messageSetting'");
    target.mBtnMessageSetting = finder.castView(messageButton, R.id.btn_message_setting, "field 'mBtnMessageSetting'", AppCompatButton.class);
    messageButtonView = messageButton;
    messageButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.messageSetting();
      }
    });
    View logoutButton = finder.findRequiredView(source, R.id.btn_account_logout, "field 'mBtnAccountLogout' and method 'accountLogout'");
    target.mBtnAccountLogout = finder.castView(logoutButton, R.id.btn_account_logout, "field 'mBtnAccountLogout'", AppCompatButton.class);
    logoutButtonView = logoutButton;
    logoutButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.accountLogout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Already unbound, because an earlier call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnPrivacySetting = null;
    target.mBtnMessageSetting = null;
    target.mBtnAccountLogout = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // fragment.
    privacyButtonView.setOnClickListener(null);
    privacyButtonView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;

    this.target = null;
  }
}
