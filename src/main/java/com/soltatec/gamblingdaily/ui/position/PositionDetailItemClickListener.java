/*
 * Forwards a PositionDetailAdapter click to PositionDetailFragment.sellDetailAt with the clicked
 * row index; the factory of hides the private constructor and returns the adapter's listener type.
 */
package com.soltatec.gamblingdaily.ui.position;

import com.soltatec.gamblingdaily.widget.adapter.PositionDetailAdapter;

final class PositionDetailItemClickListener implements PositionDetailAdapter.OnDetailClickListener {

  private final PositionDetailFragment fragment;

  private PositionDetailItemClickListener(PositionDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static PositionDetailAdapter.OnDetailClickListener of(PositionDetailFragment fragment) {
    return new PositionDetailItemClickListener(fragment);
  }

  @Override
  public void onDetailClick(int position) {
    fragment.sellDetailAt(position);
  }
}
