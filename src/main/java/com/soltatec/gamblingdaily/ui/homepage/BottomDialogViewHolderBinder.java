/*
 * Binds the camera, gallery and cancel buttons of the avatar bottom-sheet view holder from a
 * source, and nulls them on unbind. No click handling is set up here. Unbinding is allowed only
 * once.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.support.v7.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class BottomDialogViewHolderBinder<T extends AvatarFragment.BottomDialogViewHolder> implements Unbinder {
  protected T target;

  public BottomDialogViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each button is a required lookup cast to AppCompatButton, so a missing or differently typed
    // view fails binding.
    target.mBtnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera, "field 'mBtnCamera'", AppCompatButton.class);
    target.mBtnGallery = finder.findRequiredViewAsType(source, R.id.btn_gallery, "field 'mBtnGallery'", AppCompatButton.class);
    target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnCamera = null;
    target.mBtnGallery = null;
    target.mBtnCancel = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
