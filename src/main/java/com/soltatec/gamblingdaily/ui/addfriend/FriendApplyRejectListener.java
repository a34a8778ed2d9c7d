/*
 * Carries one friend application into a dialog click: when the button is pressed, the fragment's
 * refuseApply receives that application plus the dialog and the pressed button's index. The
 * private constructor leaves create as the only way to build one, fixing each listener to a single
 * fragment and application.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.content.DialogInterface;

import com.soltatec.gamblingdaily.data.model.FriendApply;

final class FriendApplyRejectListener implements DialogInterface.OnClickListener {
    private final FriendAppliesFragment fragment;
    private final FriendApply apply;

    private FriendApplyRejectListener(FriendAppliesFragment fragment, FriendApply apply) {
        this.fragment = fragment;
        this.apply = apply;
    }

    public static DialogInterface.OnClickListener create(FriendAppliesFragment fragment,
                                                         FriendApply apply) {
        return new FriendApplyRejectListener(fragment, apply);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.refuseApply(apply, dialog, which);
    }
}
