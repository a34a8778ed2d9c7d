/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each bound view in
 * source and stores it in the fragment's field; for the five buttons it also installs a click
 * listener that calls the matching tap method. It keeps its own references to those five buttons
 * so unbind can remove the listeners after nulling the fragment's fields. Each lookup fails with
 * an error naming the field, and the method where there is one, if the view is missing or of the
 * wrong type.
 */
package com.soltatec.gamblingdaily.ui.login;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class LoginFragmentUnbinder<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * These five button references exist only so unbind can clear their listeners once the
   * fragment's own fields have been nulled.
   */
  private View guestLoginView;

  private View wechatLoginView;

  private View weiboLoginView;

  private View qqLoginView;

  private View closeView;

  public LoginFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvLoginLabel = finder.findRequiredViewAsType(source, R.id.tv_login_label, "field 'mTvLoginLabel'", TextView.class);
    // The dividers are bound as plain View, so no type check is made on them.
    target.mDividerLeft = finder.findRequiredView(source, R.id.divider_left, "field 'mDividerLeft'");
    target.mDividerRight = finder.findRequiredView(source, R.id.divider_right, "field 'mDividerRight'");
    target.mLayoutDivider = finder.findRequiredViewAsType(source, R.id.layout_divider, "field 'mLayoutDivider'", RelativeLayout.class);
    // view is reused for each button: found once, cast into the fragment field, remembered in this
    // class, then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_guest_login, "field 'mBtnGuestLogin' and method 'guestLoginButtonTapped'");
    target.mBtnGuestLogin = finder.castView(view, R.id.btn_guest_login, "field 'mBtnGuestLogin'", Button.class);
    guestLoginView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all instances, so of two
    // quick taps, even on different buttons, only the first runs and a double tap cannot start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the constructor parameter, not the field, so nulling this.target does not cut
        // the link; only removing the listener in unbind does.
        target.guestLoginButtonTapped();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_with_wechat, "field 'mBtnLoginWithWechat' and method 'WxLoginButtonTapped'");
    target.mBtnLoginWithWechat = finder.castView(view, R.id.btn_login_with_wechat, "field 'mBtnLoginWithWechat'", Button.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WxLoginButtonTapped();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_with_weibo, "field 'mBtnLoginWithWeibo' and method 'WeiboLoginButtonTapped'");
    target.mBtnLoginWithWeibo = finder.castView(view, R.id.btn_login_with_weibo, "field 'mBtnLoginWithWeibo'", Button.class);
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeiboLoginButtonTapped();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_with_qq, "field 'mBtnLoginWithQq' and method 'QQLoginButtonTapped'");
    target.mBtnLoginWithQq = finder.castView(view, R.id.btn_login_with_qq, "field 'mBtnLoginWithQq'", Button.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QQLoginButtonTapped();
      }
    });
    target.mLayoutLogin = finder.findRequiredViewAsType(source, R.id.layout_login, "field 'mLayoutLogin'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'close'");
    target.mBtnClose = finder.castView(view, R.id.btn_close, "field 'mBtnClose'", AppCompatImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fields, then listeners, then this.target are cleared, so a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mTvLoginLabel = null;
    target.mDividerLeft = null;
    target.mDividerRight = null;
    target.mLayoutDivider = null;
    target.mBtnGuestLogin = null;
    target.mBtnLoginWithWechat = null;
    target.mBtnLoginWithWeibo = null;
    target.mBtnLoginWithQq = null;
    target.mLayoutLogin = null;
    target.mBtnClose = null;

    // Listeners are removed through the remembered views, since the fragment's fields are already
    // null at this point.
    guestLoginView.setOnClickListener(null);
    guestLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
