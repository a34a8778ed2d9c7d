/*
 * Binds the nickname ClearEditText from a source into the fragment's field and nulls it on unbind.
 * A second unbind throws because target is already cleared.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class ChangeNickNameFragment_Unbinder<T extends ChangeNickNameFragment> implements Unbinder {
  protected T target;

  public ChangeNickNameFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mCetNickname = finder.findRequiredViewAsType(source, R.id.cet_nickname, "field 'mCetNickname'", ClearEditText.class);
  }

  /**
   * The local copy lets the null check and the clearing below work on the same reference.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCetNickname = null;

    this.target = null;
  }
}
