package com.soltatec.gamblingdaily.ui.about;

import android.support.v7.app.b_2;
import android.view.View;

/**
 * Click listener that forwards the clicked view and the b_2 given at creation to
 * fragment.onShareToQqClick.
 */
final class DialogCopyClickListener implements View.OnClickListener {
    private final AboutFragment fragment;
    private final b_2 dialog;

    private DialogCopyClickListener(AboutFragment fragment, b_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AboutFragment fragment, b_2 dialog) {
        return new DialogCopyClickListener(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        fragment.onShareToQqClick(dialog, v);
    }
}
