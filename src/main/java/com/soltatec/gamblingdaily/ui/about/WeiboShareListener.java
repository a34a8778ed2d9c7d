/*
 * Binds one AlertDialog into a click callback, so the fragment's Weibo handler receives that
 * dialog and the tapped view.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Click listener that forwards the clicked view and the AlertDialog given at creation to
 * fragment.onShareToWeiboClick.
 */
final class WeiboShareListener implements View.OnClickListener {
    private final AboutFragment fragment;
    private final AlertDialog dialog;

    private WeiboShareListener(AboutFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way in, and callers see only a plain
     * OnClickListener.
     */
    public static View.OnClickListener create(AboutFragment fragment, AlertDialog dialog) {
        return new WeiboShareListener(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        fragment.onShareToWeiboClick(dialog, v);
    }
}
