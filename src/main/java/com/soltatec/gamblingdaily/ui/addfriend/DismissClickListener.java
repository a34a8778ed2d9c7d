/*
 * Shared stateless dialog click listener that forwards every click, with the dialog and button
 * index unchanged, to the static dismissDialog of FriendAppliesFragment.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DismissClickListener instance = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FriendAppliesFragment.dismissDialog(dialog, which);
    }
}
