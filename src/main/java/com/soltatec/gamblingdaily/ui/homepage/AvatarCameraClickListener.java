/*
 * Turns a click into a call to the fragment's camera handler, passing along the bottom sheet
 * captured at creation and the view that was clicked.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;

/**
 * Click listener that forwards to {@link AvatarFragment#handleCameraClick}.
 */
final class AvatarCameraClickListener implements View.OnClickListener {
  private final AvatarFragment fragment;
  private final android.support.design.widget.BottomSheetDialog sheet;

  private AvatarCameraClickListener(AvatarFragment fragment, android.support.design.widget.BottomSheetDialog sheet) {
    this.fragment = fragment;
    this.sheet = sheet;
  }

  /**
   * The constructor is private, so this factory is the only way to build one, and it hands back
   * the plain listener type.
   */
  public static View.OnClickListener create(AvatarFragment fragment, android.support.design.widget.BottomSheetDialog sheet) {
    return new AvatarCameraClickListener(fragment, sheet);
  }

  @Override public void onClick(View view) {
    fragment.handleCameraClick(sheet, view);
  }
}
