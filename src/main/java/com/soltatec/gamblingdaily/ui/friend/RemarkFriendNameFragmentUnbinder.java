/*
 * Binds the one remark-name input of RemarkFriendNameFragment, a ClearEditText found by id
 * tv_remark_name, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class RemarkFriendNameFragmentUnbinder<T extends RemarkFriendNameFragment>
  implements Unbinder {
  protected T target;

  public RemarkFriendNameFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.mTvRemarkName = finder.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'mTvRemarkName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.mTvRemarkName = null;
    this.target = null;
  }
}
