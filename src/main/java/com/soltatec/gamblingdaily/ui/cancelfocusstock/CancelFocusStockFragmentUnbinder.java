/*
 * Fills the fragment's search field and list fields from the inflated view and nulls both on
 * unbind, which must happen at most once; a second unbind throws IllegalStateException. Missing
 * ids or wrong view types fail at bind time with the quoted field description.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class CancelFocusStockFragmentUnbinder<T extends CancelFocusStockFragment>
    implements Unbinder {

  protected T target;

  public CancelFocusStockFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mCetInputContent = finder
        .findRequiredViewAsType(source, R.id.cet_input_content, "field 'mCetInputContent'",
            ClearEditText.class);
    target.mRvStockInfo = finder
        .findRequiredViewAsType(source, R.id.rv_stock_info, "field 'mRvStockInfo'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCetInputContent = null;
    target.mRvStockInfo = null;

    this.target = null;
  }
}
