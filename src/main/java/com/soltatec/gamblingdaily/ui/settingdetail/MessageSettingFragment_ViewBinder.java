/*
 * Gives ButterKnife a binder for MessageSettingFragment: bind() passes straight to
 * createUnbinder(), whose MessageSettingUnbinder looks up the switch on construction and clears it
 * on unbind().
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSettingFragment_ViewBinder implements ViewBinder<MessageSettingFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageSettingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      MessageSettingFragment target, Object source) {
    return new MessageSettingUnbinder<MessageSettingFragment>(target, finder, source);
  }
}
