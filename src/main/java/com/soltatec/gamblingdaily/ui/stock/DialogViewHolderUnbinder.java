/*
 * Fills the view fields of an UpsAndDownsFragment.DialogViewHolder from a layout source and later
 * clears them. The constructor keeps the holder and looks up eight views through the Butter Knife
 * Finder. unbind nulls the same eight fields and then drops the holder, so a second unbind call
 * fails.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class DialogViewHolderUnbinder<T extends UpsAndDownsFragment.DialogViewHolder> implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public DialogViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is absent from source or the
    // view is not of the given class. The quoted string names the field in that error.
    target.mTvBuyStockIndex = finder.findRequiredViewAsType(source, R.id.tv_buy_stock_index, "field 'mTvBuyStockIndex'", TextView.class);
    target.mTvSoldStockIndex = finder.findRequiredViewAsType(source, R.id.tv_sold_stock_index, "field 'mTvSoldStockIndex'", TextView.class);
    target.mTvUpOrDown = finder.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'mTvUpOrDown'", TextView.class);
    target.mTvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mTvStockUpsAndDownsResult = finder.findRequiredViewAsType(source, R.id.tv_stock_ups_and_downs_result, "field 'mTvStockUpsAndDownsResult'", TextView.class);
    target.mTvEarn = finder.findRequiredViewAsType(source, R.id.tv_earn, "field 'mTvEarn'", TextView.class);
    target.mLayoutMain = finder.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayoutMain'", LinearLayout.class);
    target.mBtnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBuyStockIndex = null;
    target.mTvSoldStockIndex = null;
    target.mTvUpOrDown = null;
    target.mTvBuyCount = null;
    target.mTvStockUpsAndDownsResult = null;
    target.mTvEarn = null;
    target.mLayoutMain = null;
    target.mBtnConfirm = null;

    this.target = null;
  }
}
