/*
 * Binds and clears the message fragment's switch field: the constructor fills it from the given
 * source, and unbind() nulls it and drops the target so the fragment is not held.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import android.support.v7.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class MessageSettingUnbinder<T extends MessageSettingFragment> implements Unbinder {
  protected T target;

  public MessageSettingUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view with this id, or one that is not a SwitchCompat, makes ButterKnife fail here
    // instead of leaving the field null.
    target.mScReceiveNewMessage = finder.findRequiredViewAsType(source, R.id.sc_receive_new_message, "field 'mScReceiveNewMessage'", SwitchCompat.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScReceiveNewMessage = null;

    this.target = null;
  }
}
