/*
 * Binds a MainActivity sign holder to a seven-day grid of views found under the source object,
 * plus the grid itself and its outer panel. unbind nulls all thirty fields again. Days one to six
 * share one shape of four views, and day seven has a different shape, so the seven day cells
 * cannot all be handled through one common set of fields.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.RotateTextView;

public class UserSignViewBinding<T extends MainActivity.UserSignViewHolder> implements Unbinder {
  protected T target;

  /**
   * All thirty lookups run eagerly in this constructor; if one fails partway, the fields assigned
   * before it stay set on the holder.
   */
  public UserSignViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Days one to six each bind four views in the same order: a coin TextView, a "V" ImageView, a
    // mask ImageView, and the RelativeLayout that contains the cell. Renaming or dropping one of
    // these ids means changing both the binding and the unbind list.
    target.mTvCoinOneDay = finder.findRequiredViewAsType(source, R.id.tv_coin_one_day, "field 'mTvCoinOneDay'", TextView.class);
    target.mIvVOneDay = finder.findRequiredViewAsType(source, R.id.iv_v_one_day, "field 'mIvVOneDay'", ImageView.class);
    target.mIvMaskOneDay = finder.findRequiredViewAsType(source, R.id.iv_mask_one_day, "field 'mIvMaskOneDay'", ImageView.class);
    target.mRvOneDay = finder.findRequiredViewAsType(source, R.id.rv_one_day, "field 'mRvOneDay'", RelativeLayout.class);
    target.mTvCoinTwoDay = finder.findRequiredViewAsType(source, R.id.tv_coin_two_day, "field 'mTvCoinTwoDay'", TextView.class);
    target.mIvVTwoDay = finder.findRequiredViewAsType(source, R.id.iv_v_two_day, "field 'mIvVTwoDay'", ImageView.class);
    target.mIvMaskTwoDay = finder.findRequiredViewAsType(source, R.id.iv_mask_two_day, "field 'mIvMaskTwoDay'", ImageView.class);
    target.mRvTwoDay = finder.findRequiredViewAsType(source, R.id.rv_two_day, "field 'mRvTwoDay'", RelativeLayout.class);
    target.mTvCoinThreeDay = finder.findRequiredViewAsType(source, R.id.tv_coin_three_day, "field 'mTvCoinThreeDay'", TextView.class);
    target.mIvVThreeDay = finder.findRequiredViewAsType(source, R.id.iv_v_three_day, "field 'mIvVThreeDay'", ImageView.class);
    target.mIvMaskThreeDay = finder.findRequiredViewAsType(source, R.id.iv_mask_three_day, "field 'mIvMaskThreeDay'", ImageView.class);
    target.mRvThreeDay = finder.findRequiredViewAsType(source, R.id.rv_three_day, "field 'mRvThreeDay'", RelativeLayout.class);
    target.mTvCoinFourDay = finder.findRequiredViewAsType(source, R.id.tv_coin_four_day, "field 'mTvCoinFourDay'", TextView.class);
    target.mIvVFourDay = finder.findRequiredViewAsType(source, R.id.iv_v_four_day, "field 'mIvVFourDay'", ImageView.class);
    target.mIvMaskFourDay = finder.findRequiredViewAsType(source, R.id.iv_mask_four_day, "field 'mIvMaskFourDay'", ImageView.class);
    target.mRvFourDay = finder.findRequiredViewAsType(source, R.id.rv_four_day, "field 'mRvFourDay'", RelativeLayout.class);
    target.mTvCoinFiveDay = finder.findRequiredViewAsType(source, R.id.tv_coin_five_day, "field 'mTvCoinFiveDay'", TextView.class);
    target.mIvVFiveDay = finder.findRequiredViewAsType(source, R.id.iv_v_five_day, "field 'mIvVFiveDay'", ImageView.class);
    target.mIvMaskFiveDay = finder.findRequiredViewAsType(source, R.id.iv_mask_five_day, "field 'mIvMaskFiveDay'", ImageView.class);
    target.mRvFiveDay = finder.findRequiredViewAsType(source, R.id.rv_five_day, "field 'mRvFiveDay'", RelativeLayout.class);
    target.mTvCoinSixDay = finder.findRequiredViewAsType(source, R.id.tv_coin_six_day, "field 'mTvCoinSixDay'", TextView.class);
    target.mIvVSixDay = finder.findRequiredViewAsType(source, R.id.iv_v_six_day, "field 'mIvVSixDay'", ImageView.class);
    target.mIvMaskSixDay = finder.findRequiredViewAsType(source, R.id.iv_mask_six_day, "field 'mIvMaskSixDay'", ImageView.class);
    target.mRvSixDay = finder.findRequiredViewAsType(source, R.id.rv_six_day, "field 'mRvSixDay'", RelativeLayout.class);
    // Day seven has no coin text or "V" image. It binds a RotateTextView and a package ImageView,
    // then the same mask image and RelativeLayout cell as the other days.
    target.mTvRotate = finder.findRequiredViewAsType(source, R.id.tv_rotate, "field 'mTvRotate'", RotateTextView.class);
    target.mIvPackage = finder.findRequiredViewAsType(source, R.id.iv_package, "field 'mIvPackage'", ImageView.class);
    target.mIvMaskSevenDay = finder.findRequiredViewAsType(source, R.id.iv_mask_seven_day, "field 'mIvMaskSevenDay'", ImageView.class);
    target.mRvSevenDay = finder.findRequiredViewAsType(source, R.id.rv_seven_day, "field 'mRvSevenDay'", RelativeLayout.class);
    // The GridLayout holding the day cells is bound as its own field, apart from the cells inside
    // it.
    target.mLayoutSignGrid = finder.findRequiredViewAsType(source, R.id.layout_sign_grid, "field 'mLayoutSignGrid'", GridLayout.class);
    // The id layout_panel and the field name mLayoutPanel are also used by
    // ActiveInvitationCodeBinding for another holder type; each binding resolves the id only under
    // its own source.
    target.mLayoutPanel = finder.findRequiredViewAsType(source, R.id.layout_panel, "field 'mLayoutPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check runs before any field is touched, so a repeated unbind throws without changing the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound, so each field set in the constructor
    // has a matching line here; a field added above without a line here would keep its view after
    // unbind.
    target.mTvCoinOneDay = null;
    target.mIvVOneDay = null;
    target.mIvMaskOneDay = null;
    target.mRvOneDay = null;
    target.mTvCoinTwoDay = null;
    target.mIvVTwoDay = null;
    target.mIvMaskTwoDay = null;
    target.mRvTwoDay = null;
    target.mTvCoinThreeDay = null;
    target.mIvVThreeDay = null;
    target.mIvMaskThreeDay = null;
    target.mRvThreeDay = null;
    target.mTvCoinFourDay = null;
    target.mIvVFourDay = null;
    target.mIvMaskFourDay = null;
    target.mRvFourDay = null;
    target.mTvCoinFiveDay = null;
    target.mIvVFiveDay = null;
    target.mIvMaskFiveDay = null;
    target.mRvFiveDay = null;
    target.mTvCoinSixDay = null;
    target.mIvVSixDay = null;
    target.mIvMaskSixDay = null;
    target.mRvSixDay = null;
    target.mTvRotate = null;
    target.mIvPackage = null;
    target.mIvMaskSevenDay = null;
    target.mRvSevenDay = null;
    target.mLayoutSignGrid = null;
    target.mLayoutPanel = null;

    // Clearing target last makes it the marker that this binding has been released.
    this.target = null;
  }
}
