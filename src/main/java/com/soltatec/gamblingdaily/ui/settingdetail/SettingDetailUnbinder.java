/*
 * Binds and clears the activity's toolbar and fragment container fields: the constructor fills
 * both from the source, and unbind() nulls them and drops the target reference.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class SettingDetailUnbinder<T extends SettingDetailActivity> implements Unbinder {
  protected T target;

  public SettingDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both views must exist in the content layout with these ids and types, or binding fails.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFragmentContainer = null;

    this.target = null;
  }
}
