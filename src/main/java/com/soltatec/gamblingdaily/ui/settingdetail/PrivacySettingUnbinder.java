/*
 * Binds and clears the privacy fragment's five switch fields: the constructor fills each one from
 * the source by id, and unbind() nulls them and drops the target so the fragment is not held after
 * its view is gone.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import android.support.v7.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PrivacySettingUnbinder<T extends PrivacySettingFragment> implements Unbinder {
  protected T target;

  public PrivacySettingUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires a view with that id and of type SwitchCompat; if any one is missing,
    // binding fails at that field, and the fields after it stay unset.
    target.mScNeedVerify = finder.findRequiredViewAsType(source, R.id.sc_need_verify, "field 'mScNeedVerify'", SwitchCompat.class);
    target.mScSearchByMobile = finder.findRequiredViewAsType(source, R.id.sc_search_by_mobile, "field 'mScSearchByMobile'", SwitchCompat.class);
    target.mScRecommendContact = finder.findRequiredViewAsType(source, R.id.sc_recommend_contact, "field 'mScRecommendContact'", SwitchCompat.class);
    target.mScSearchById = finder.findRequiredViewAsType(source, R.id.sc_search_by_id, "field 'mScSearchById'", SwitchCompat.class);
    target.mScDayNightMode = finder.findRequiredViewAsType(source, R.id.sc_day_night_mode, "field 'mScDayNightMode'", SwitchCompat.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind(): the first call sets the target to null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScNeedVerify = null;
    target.mScSearchByMobile = null;
    target.mScRecommendContact = null;
    target.mScSearchById = null;
    target.mScDayNightMode = null;

    // Clearing the target last lets the guard above detect repeated calls.
    this.target = null;
  }
}
