/*
 * Dialog button listener that hands the stored URL, the dialog and the pressed button index to the
 * fragment's startUpdateService.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.content.DialogInterface;

final class UrlDialogClickListener implements DialogInterface.OnClickListener {
    private final AboutFragment fragment;
    private final String url;

    private UrlDialogClickListener(AboutFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    /**
     * Instances are made only through this factory, which returns the listener typed as the plain
     * interface.
     */
    public static DialogInterface.OnClickListener create(AboutFragment fragment, String url) {
        return new UrlDialogClickListener(fragment, url);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startUpdateService(url, dialog, which);
    }
}
