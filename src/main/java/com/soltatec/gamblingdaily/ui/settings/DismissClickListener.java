/*
 * Dialog click listener that only dismisses the dialog; one shared instance is enough because it
 * holds no state and forwards to a static fragment method.
 */
package com.soltatec.gamblingdaily.ui.settings;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DismissClickListener INSTANCE = new DismissClickListener();
    private DismissClickListener(){}

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.dismissDialog(dialogInterface, i);
    }

}
