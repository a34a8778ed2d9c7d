/*
 * Turns a click into a call to the fragment's static dismissSheet with the captured bottom sheet
 * and the clicked view, so no fragment instance is held here.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;

/**
 * Click listener that forwards to {@link AvatarFragment#dismissSheet}.
 */
final class AvatarDismissClickListener implements View.OnClickListener {
  private final android.support.design.widget.BottomSheetDialog sheet;

  private AvatarDismissClickListener(android.support.design.widget.BottomSheetDialog sheet) {
    this.sheet = sheet;
  }

  public static View.OnClickListener create(android.support.design.widget.BottomSheetDialog sheet) {
    return new AvatarDismissClickListener(sheet);
  }

  @Override public void onClick(View view) {
    // Because the target method is static, the listener needs only the sheet and not a fragment
    // reference.
    AvatarFragment.dismissSheet(sheet, view);
  }
}
