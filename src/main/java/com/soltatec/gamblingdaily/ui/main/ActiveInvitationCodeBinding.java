/*
 * Connects an invitation-code view holder in MainActivity to four views found under a source
 * object, and releases them later. The constructor fills the holder's fields at once, so the
 * holder is usable when it returns; unbind may run once and leaves those fields null.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class ActiveInvitationCodeBinding<T extends MainActivity.ActiveInvitationCodeViewHolder> implements Unbinder {
  protected T target;

  public ActiveInvitationCodeBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCetInvitationCode = finder.findRequiredViewAsType(source, R.id.cet_invitation_code, "field 'mCetInvitationCode'", ClearEditText.class);
    target.mBtnReceive = finder.findRequiredViewAsType(source, R.id.btn_receive, "field 'mBtnReceive'", Button.class);
    target.mBtnIgnore = finder.findRequiredViewAsType(source, R.id.btn_ignore, "field 'mBtnIgnore'", Button.class);
    target.mLayoutPanel = finder.findRequiredViewAsType(source, R.id.layout_panel, "field 'mLayoutPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCetInvitationCode = null;
    target.mBtnReceive = null;
    target.mBtnIgnore = null;
    target.mLayoutPanel = null;

    this.target = null;
  }
}
