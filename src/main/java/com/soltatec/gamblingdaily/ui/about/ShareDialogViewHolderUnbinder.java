/*
 * Fills the share dialog holder's fields with its seven share buttons and its close button, all
 * found in the source, and unbind sets them back to null. No click listeners are set here, so
 * unbind only clears fields.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

/**
 * ButterKnife view bindings for {@link AboutFragment.ShareDialogViewHolder}.
 */
public class ShareDialogViewHolderUnbinder<T extends AboutFragment.ShareDialogViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws through the Finder if the id is missing from the source or the view is
     * not the stated type, so the dialog layout must contain all eight ids.
     */
    public ShareDialogViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mBtnShareToWechatFriend = finder.findRequiredViewAsType(source, R.id.btn_share_to_wechat_friend, "field 'mBtnShareToWechatFriend'", Button.class);
        target.mBtnShareToWechatMoments = finder.findRequiredViewAsType(source, R.id.btn_share_to_wechat_moments, "field 'mBtnShareToWechatMoments'", Button.class);
        target.mBtnShareToQqFriend = finder.findRequiredViewAsType(source, R.id.btn_share_to_qq_friend, "field 'mBtnShareToQqFriend'", Button.class);
        target.mBtnShareToSinaWeibo = finder.findRequiredViewAsType(source, R.id.btn_share_to_sina_weibo, "field 'mBtnShareToSinaWeibo'", Button.class);
        target.mBtnShareWithEmail = finder.findRequiredViewAsType(source, R.id.btn_share_with_email, "field 'mBtnShareWithEmail'", Button.class);
        target.mBtnShareWithSms = finder.findRequiredViewAsType(source, R.id.btn_share_with_sms, "field 'mBtnShareWithSms'", Button.class);
        target.mBtnShareToQzone = finder.findRequiredViewAsType(source, R.id.btn_share_to_qzone, "field 'mBtnShareToQzone'", Button.class);
        target.mIbClose = finder.findRequiredViewAsType(source, R.id.ib_close, "field 'mIbClose'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails here, because target is cleared at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnShareToWechatFriend = null;
        target.mBtnShareToWechatMoments = null;
        target.mBtnShareToQqFriend = null;
        target.mBtnShareToSinaWeibo = null;
        target.mBtnShareWithEmail = null;
        target.mBtnShareWithSms = null;
        target.mBtnShareToQzone = null;
        target.mIbClose = null;

        // Nulling target last keeps the check above effective for any later call.
        this.target = null;
    }
}
