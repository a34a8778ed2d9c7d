/*
 * Holds one MainActivity for as long as a view keeps this listener, and does no work of its own.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.view.View;

/**
 * Sends every click, whichever view it came from, to the activity's onIgnoreInvitation.
 */
final class IgnoreInvitationClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private IgnoreInvitationClickListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way in, and callers see only
   * View.OnClickListener.
   */
  public static View.OnClickListener create(MainActivity activity) {
    return new IgnoreInvitationClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onIgnoreInvitation(view);
  }
}
