/*
 * Binds the chips TextView and the panel LinearLayout of the bonus dialog's view holder from a
 * source, and nulls both fields on unbind. A second unbind throws because target has already been
 * cleared.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

/**
 * The bound type is a generic T, so a subclass of the view holder can reuse this binder.
 */
public class BindBonusDialogViewHolder_Unbinder<T extends BindPhoneFragment.BindBonusDialogViewHolder> implements Unbinder {
  protected T target;

  public BindBonusDialogViewHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvChips = finder.findRequiredViewAsType(source, R.id.tv_chips, "field 'mTvChips'", TextView.class);
    target.mLayoutPanel = finder.findRequiredViewAsType(source, R.id.layout_panel, "field 'mLayoutPanel'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChips = null;
    target.mLayoutPanel = null;

    this.target = null;
  }
}
