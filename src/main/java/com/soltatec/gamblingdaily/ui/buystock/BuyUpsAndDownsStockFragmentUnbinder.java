/*
 * Binds the buy fragment's views from a layout source into its fields and wires the submit
 * button's click to submitOrder; unbind reverses both. The constructor must run before unbind, and
 * unbind may run only once: a second call finds target null and throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.NumericKeyboard;

public class BuyUpsAndDownsStockFragmentUnbinder<T extends BuyUpsAndDownsStockFragment>
    implements Unbinder {

  protected T target;

  /**
   * Kept apart from target.mBtnSubmitOrder so unbind can still clear the click listener after that
   * field has been nulled.
   */
  private View submitButton;

  public BuyUpsAndDownsStockFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error quoting the description string when the id is
    // missing or names another view type, so the layout must contain all of these views.
    target.mTvChipBalance = finder.findRequiredViewAsType(source, R.id.tv_chip_balance, "field 'mTvChipBalance'", TextView.class);
    target.mLayoutChipBalance = finder.findRequiredViewAsType(source, R.id.layout_chip_balance, "field 'mLayoutChipBalance'", LinearLayout.class);
    target.mEtBuyCount = finder.findRequiredViewAsType(source, R.id.et_buy_count, "field 'mEtBuyCount'", EditText.class);
    target.mIvCursor = finder.findRequiredViewAsType(source, R.id.iv_cursor, "field 'mIvCursor'", ImageView.class);
    target.mTvStockCurrentPrice = finder.findRequiredViewAsType(source, R.id.tv_stock_current_price, "field 'mTvStockCurrentPrice'", TextView.class);
    target.mTvPredicateCost = finder.findRequiredViewAsType(source, R.id.tv_predicate_cost, "field 'mTvPredicateCost'", TextView.class);
    target.mLayoutBuyInfo = finder.findRequiredViewAsType(source, R.id.layout_buy_info, "field 'mLayoutBuyInfo'", LinearLayout.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view;
    // The button is looked up once as a plain View so the same object serves both the typed field
    // and the click listener.
    view = finder.findRequiredView(source, R.id.btn_submit_order, "field 'mBtnSubmitOrder' and method 'submitOrder'");
    target.mBtnSubmitOrder = finder.castView(view, R.id.btn_submit_order, "field 'mBtnSubmitOrder'", AppCompatButton.class);
    submitButton = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls submitOrder
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.mTvStockCurrentPrice = null;
    target.mTvPredicateCost = null;
    target.mLayoutBuyInfo = null;
    target.mTvTips = null;
    target.mBtnSubmitOrder = null;
    target.mNumericKeyboard = null;
    target.mLayoutPanel = null;

    // Clearing the listener drops the anonymous listener, which captures the fragment, from the
    // button.
    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
