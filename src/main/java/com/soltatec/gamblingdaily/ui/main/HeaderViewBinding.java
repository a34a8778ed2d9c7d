/*
 * Fills a MainActivity header holder with its avatar image, nickname, gold and points text, and
 * theme button, each looked up by id under the given source. unbind clears the same five fields.
 * Each instance supports one bind and one unbind.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.support.v7.widget.AppCompatButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class HeaderViewBinding<T extends MainActivity.HeaderViewHolder> implements Unbinder {
  protected T target;

  public HeaderViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given class, and
    // the quoted field name goes into the error message.
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvPoints = finder.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.mBtnChangeTheme = finder.findRequiredViewAsType(source, R.id.btn_change_theme, "field 'mBtnChangeTheme'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvGold = null;
    target.mTvPoints = null;
    target.mBtnChangeTheme = null;

    this.target = null;
  }
}
