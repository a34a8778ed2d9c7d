/*
 * Dialog click listener bound to one settings fragment; a click passes the dialog and button index
 * to that fragment's confirmLogout, which starts logout and closes the dialog.
 */
package com.soltatec.gamblingdaily.ui.settings;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;

    private LogoutConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(SettingsFragment fragment) {
        return new LogoutConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.confirmLogout(dialogInterface, i);
    }
}
