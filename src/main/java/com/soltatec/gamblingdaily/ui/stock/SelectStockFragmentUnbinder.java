/*
 * Binds the single RecyclerView of a SelectStockFragment to its mRvSelectStock field on
 * construction and nulls it on unbind. A second unbind throws because the target has been cleared.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class SelectStockFragmentUnbinder<T extends SelectStockFragment> implements Unbinder {
  protected T target;

  public SelectStockFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: construction fails if the source has no view with this id or it is not a
    // RecyclerView.
    target.mRvSelectStock = finder.findRequiredViewAsType(source, R.id.rv_select_stock, "field 'mRvSelectStock'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSelectStock = null;

    this.target = null;
  }
}
