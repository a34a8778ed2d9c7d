/*
 * Adapts the stock adapter's selection callback to the fragment: each selected position is passed
 * unchanged to SelectStockFragment.notifySelected.
 */
package com.soltatec.gamblingdaily.ui.stock;

import com.soltatec.gamblingdaily.widget.adapter.StockIndexAdapter;

final class SelectStockItemClickListener implements StockIndexAdapter.OnStockSelectListener {
  private final SelectStockFragment fragment;

  private SelectStockItemClickListener(SelectStockFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * With a private constructor, this factory is the only way to build one, and it returns the
   * adapter's listener type.
   */
  public static StockIndexAdapter.OnStockSelectListener create(SelectStockFragment fragment) {
    return new SelectStockItemClickListener(fragment);
  }

  @Override
  public void onStockSelect(int position) {
    fragment.notifySelected(position);
  }
}
