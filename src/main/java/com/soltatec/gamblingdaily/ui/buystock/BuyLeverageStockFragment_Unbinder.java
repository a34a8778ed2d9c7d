/*
 * Binds the views of a leverage buy screen onto a fragment's fields and later clears them. The
 * constructor looks up each required view in the given source, casts it to its field's type and
 * stores it on the target. It also wires the submit button to the target's submitOrder through a
 * debouncing click listener. unbind must come after construction and only once: it nulls every
 * bound field, detaches the click listener and drops the target, and a second call throws.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.NumericKeyboard;

public class BuyLeverageStockFragment_Unbinder<T extends BuyLeverageStockFragment> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The submit button's view is kept here so unbind can remove the click listener it was given.
   */
  private View submitView;

  public BuyLeverageStockFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has the wrong type; the quoted text
    // names the field in that error.
    target.mTvChipBalance = finder.findRequiredViewAsType(source, R.id.tv_chip_balance, "field 'mTvChipBalance'", TextView.class);
    target.mLayoutChipBalance = finder.findRequiredViewAsType(source, R.id.layout_chip_balance, "field 'mLayoutChipBalance'", LinearLayout.class);
    target.mEtBuyCount = finder.findRequiredViewAsType(source, R.id.et_buy_count, "field 'mEtBuyCount'", EditText.class);
    target.mIvCursor = finder.findRequiredViewAsType(source, R.id.iv_cursor, "field 'mIvCursor'", ImageView.class);
    target.mTvLeverage = finder.findRequiredViewAsType(source, R.id.tv_leverage, "field 'mTvLeverage'", TextView.class);
    target.mSkMultiply = finder.findRequiredViewAsType(source, R.id.sk_multiply, "field 'mSkMultiply'", SeekBar.class);
    target.mTvStockCurrentPrice = finder.findRequiredViewAsType(source, R.id.tv_stock_current_price, "field 'mTvStockCurrentPrice'", TextView.class);
    target.mTvPredicateCost = finder.findRequiredViewAsType(source, R.id.tv_predicate_cost, "field 'mTvPredicateCost'", TextView.class);
    target.mLayoutBuyInfo = finder.findRequiredViewAsType(source, R.id.layout_buy_info, "field 'mLayoutBuyInfo'", LinearLayout.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The submit button is looked up as a plain View first so the same instance can be cast into
    // the field and also given the click listener.
    View view = finder.findRequiredView(source, R.id.btn_submit_order, "field 'mBtnSubmitOrder' and method 'submitOrder'");
    target.mBtnSubmitOrder = finder.castView(view, R.id.btn_submit_order, "field 'mBtnSubmitOrder'", AppCompatButton.class);
    submitView = view;
    // Debouncing drops further clicks that come right after one, so a fast double tap calls
    // submitOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOrder();
      }
    });
    target.mNumericKeyboard = finder.findRequiredViewAsType(source, R.id.numeric_keyboard, "field 'mNumericKeyboard'", NumericKeyboard.class);
    target.mLayoutPanel = finder.findRequiredViewAsType(source, R.id.layout_panel, "field 'mLayoutPanel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChipBalance = null;
    target.mLayoutChipBalance = null;
    target.mEtBuyCount = null;
    target.mIvCursor = null;
    target.mTvLeverage = null;
    target.mSkMultiply = null;
    target.mTvStockCurrentPrice = null;
    target.mTvPredicateCost = null;
    target.mLayoutBuyInfo = null;
    target.mTvTips = null;
    target.mBtnSubmitOrder = null;
    target.mNumericKeyboard = null;
    target.mLayoutPanel = null;

    // The listener refers to the target, so it is cleared before the view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
