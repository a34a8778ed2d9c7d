/*
 * Fills the fragment's search box and result list fields from the given view source on
 * construction, and nulls them in unbind. It keeps the target only until then.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class FocusStockFragmentUnbinder<T extends FocusStockFragment> implements Unbinder {
  protected T target;

  public FocusStockFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required; a missing id or wrong type raises an error that names the quoted
    // field.
    target.mCetInputContent = finder.findRequiredViewAsType(source, R.id.cet_input_content, "field 'mCetInputContent'", ClearEditText.class);
    target.mRvSearchResult = finder.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCetInputContent = null;
    target.mRvSearchResult = null;

    this.target = null;
  }
}
