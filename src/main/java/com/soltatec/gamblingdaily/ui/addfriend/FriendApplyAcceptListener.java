/*
 * Binds one friend application to a dialog button: when clicked, it hands that application
 * together with the dialog and button index to the fragment's acceptApply. Instances are made only
 * through create, each holding its own fragment and application.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.content.DialogInterface;

import com.soltatec.gamblingdaily.data.model.FriendApply;

final class FriendApplyAcceptListener implements DialogInterface.OnClickListener {

    private final FriendAppliesFragment fragment;
    private final FriendApply apply;

    private FriendApplyAcceptListener(FriendAppliesFragment fragment, FriendApply apply) {
        this.fragment = fragment;
        this.apply = apply;
    }

    public static DialogInterface.OnClickListener create(FriendAppliesFragment fragment, FriendApply apply) {
        return new FriendApplyAcceptListener(fragment, apply);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.acceptApply(apply, dialog, which);
    }
}
