/*
 * Binds FinancialTrainingFragment's three card views and three images to layout ids in the
 * constructor and clears them again in unbind. The cards and the first two images are looked up as
 * support-library types, CardView and AppCompatImageView, while mIvFirm is looked up as a plain
 * ImageView, so each field's declared type has to accept the class named here.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class FinancialTrainingFragmentUnbinder<T extends FinancialTrainingFragment> implements Unbinder {
  protected T target;

  public FinancialTrainingFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mCardViewBuyUpsAndDowns = finder.findRequiredViewAsType(source, R.id.card_view_buy_ups_and_downs, "field 'mCardViewBuyUpsAndDowns'", CardView.class);
    target.mCardViewLeverageRegulation = finder.findRequiredViewAsType(source, R.id.card_view_leverage_regulation, "field 'mCardViewLeverageRegulation'", CardView.class);
    target.mCardViewStockSimulation = finder.findRequiredViewAsType(source, R.id.card_view_stock_simulation, "field 'mCardViewStockSimulation'", CardView.class);
    target.mIvUpsAndDowns = finder.findRequiredViewAsType(source, R.id.iv_ups_and_downs, "field 'mIvUpsAndDowns'", AppCompatImageView.class);
    target.mIvLeverage = finder.findRequiredViewAsType(source, R.id.iv_leverage, "field 'mIvLeverage'", AppCompatImageView.class);
    // The cast check accepts any ImageView subclass found under R.id.iv_firm.
    target.mIvFirm = finder.findRequiredViewAsType(source, R.id.iv_firm, "field 'mIvFirm'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing keeps a double unbind from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardViewBuyUpsAndDowns = null;
    target.mCardViewLeverageRegulation = null;
    target.mCardViewStockSimulation = null;
    target.mIvUpsAndDowns = null;
    target.mIvLeverage = null;
    target.mIvFirm = null;

    // Clearing target lets the fragment be collected even if this unbinder is still referenced.
    this.target = null;
  }
}
