/*
 * Binds the views of one buy-chip view holder. The constructor looks up each required view in the
 * source by resource id and stores it in the matching field of the holder, and unbind clears the
 * same fields. The holder is kept in target between the two calls. unbind is valid only after
 * construction and only once, because a second call finds target null and throws.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

/**
 * T is bounded to HomePageFragment.BuyChipViewHolder, whose fields are written directly, so those
 * fields must be accessible from this package.
 */
public class BuyChipViewHolderBinder<T extends HomePageFragment.BuyChipViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * source is what finder searches, such as the holder's root view. Every lookup is required, so a
   * missing id or a view of another type fails here instead of leaving a null field behind.
   */
  public BuyChipViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string only names the field in the failure message when the view cannot be found
    // or cast.
    target.mTvChip = finder.findRequiredViewAsType(source, R.id.tv_chip, "field 'mTvChip'", TextView.class);
    target.mTvChipNumOne = finder.findRequiredViewAsType(source, R.id.tv_chip_num_one, "field 'mTvChipNumOne'", TextView.class);
    target.mTvOneCost = finder.findRequiredViewAsType(source, R.id.tv_one_cost, "field 'mTvOneCost'", TextView.class);
    // Each RelativeLayout row follows the chip-count TextView and cost TextView bound just before
    // it. The pairing is by order: one, two, three, four, five and six go with the ids ending 6,
    // 12, 18, 30, 118 and 328.
    target.mRlBuy6 = finder.findRequiredViewAsType(source, R.id.rl_buy_6, "field 'mRlBuy6'", RelativeLayout.class);
    target.mTvChipNumTwo = finder.findRequiredViewAsType(source, R.id.tv_chip_num_two, "field 'mTvChipNumTwo'", TextView.class);
    target.mTvTwoCost = finder.findRequiredViewAsType(source, R.id.tv_two_cost, "field 'mTvTwoCost'", TextView.class);
    target.mRlBuy12 = finder.findRequiredViewAsType(source, R.id.rl_buy_12, "field 'mRlBuy12'", RelativeLayout.class);
    target.mTvChipNumThree = finder.findRequiredViewAsType(source, R.id.tv_chip_num_three, "field 'mTvChipNumThree'", TextView.class);
    target.mTvThreeCost = finder.findRequiredViewAsType(source, R.id.tv_three_cost, "field 'mTvThreeCost'", TextView.class);
    target.mRlBuy18 = finder.findRequiredViewAsType(source, R.id.rl_buy_18, "field 'mRlBuy18'", RelativeLayout.class);
    target.mTvChipNumFour = finder.findRequiredViewAsType(source, R.id.tv_chip_num_four, "field 'mTvChipNumFour'", TextView.class);
    target.mTvFourCost = finder.findRequiredViewAsType(source, R.id.tv_four_cost, "field 'mTvFourCost'", TextView.class);
    target.mRlBuy30 = finder.findRequiredViewAsType(source, R.id.rl_buy_30, "field 'mRlBuy30'", RelativeLayout.class);
    target.mTvChipNumFive = finder.findRequiredViewAsType(source, R.id.tv_chip_num_five, "field 'mTvChipNumFive'", TextView.class);
    target.mTvFiveCost = finder.findRequiredViewAsType(source, R.id.tv_five_cost, "field 'mTvFiveCost'", TextView.class);
    target.mRlBuy118 = finder.findRequiredViewAsType(source, R.id.rl_buy_118, "field 'mRlBuy118'", RelativeLayout.class);
    target.mTvChipNumSix = finder.findRequiredViewAsType(source, R.id.tv_chip_num_six, "field 'mTvChipNumSix'", TextView.class);
    target.mTvSixCost = finder.findRequiredViewAsType(source, R.id.tv_six_cost, "field 'mTvSixCost'", TextView.class);
    target.mRlBuy328 = finder.findRequiredViewAsType(source, R.id.rl_buy_328, "field 'mRlBuy328'", RelativeLayout.class);
    // The sign grid and the panel are bound as a GridLayout and a LinearLayout, so the layout must
    // use those exact types or the cast check fails.
    target.mLayoutSignGrid = finder.findRequiredViewAsType(source, R.id.layout_sign_grid, "field 'mLayoutSignGrid'", GridLayout.class);
    target.mLayoutPanel = finder.findRequiredViewAsType(source, R.id.layout_panel, "field 'mLayoutPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the null check and all the clearing below work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the holder's references to its views. Any field left out here
    // would keep its view reachable after unbind.
    target.mTvChip = null;
    target.mTvChipNumOne = null;
    target.mTvOneCost = null;
    target.mRlBuy6 = null;
    target.mTvChipNumTwo = null;
    target.mTvTwoCost = null;
    target.mRlBuy12 = null;
    target.mTvChipNumThree = null;
    target.mTvThreeCost = null;
    target.mRlBuy18 = null;
    target.mTvChipNumFour = null;
    target.mTvFourCost = null;
    target.mRlBuy30 = null;
    target.mTvChipNumFive = null;
    target.mTvFiveCost = null;
    target.mRlBuy118 = null;
    target.mTvChipNumSix = null;
    target.mTvSixCost = null;
    target.mRlBuy328 = null;
    target.mLayoutSignGrid = null;
    target.mLayoutPanel = null;

    // Nulling target last is what makes a second unbind fail the check above.
    this.target = null;
  }
}
