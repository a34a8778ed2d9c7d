/*
 * Routes clicks on the invitation-code view to MainActivity.onReceiveInvitation, passing the
 * ActiveInvitationCodeViewHolder fixed at create time together with the clicked View.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.view.View;

final class InvitationCodeClickListener implements View.OnClickListener {

    private final MainActivity activity;
    /**
     * The holder is captured once, so every click reports the same holder.
     */
    private final MainActivity.ActiveInvitationCodeViewHolder holder;

    private InvitationCodeClickListener(MainActivity activity, MainActivity.ActiveInvitationCodeViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public static View.OnClickListener create(MainActivity activity, MainActivity.ActiveInvitationCodeViewHolder holder) {
        return new InvitationCodeClickListener(activity, holder);
    }

    @Override
    public void onClick(View view) {
        activity.onReceiveInvitation(holder, view);
    }
}
