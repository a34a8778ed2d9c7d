/*
 * Binds the avatar ImageView from the given source into the fragment's field and clears that field
 * again on unbind. Unbinding may happen only once, because a second call finds target null and
 * throws.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class AvatarFragmentBinder<T extends AvatarFragment> implements Unbinder {
  protected T target;

  public AvatarFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup, so a layout without this id makes binding throw instead of leaving the
    // field null.
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;

    this.target = null;
  }
}
