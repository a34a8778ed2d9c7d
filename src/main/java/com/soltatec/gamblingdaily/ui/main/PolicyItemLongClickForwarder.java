package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.widget.adapter.PolicyAdapter.OnItemLongClickListener;

/**
 * Passes each adapter long click, position unchanged, to removeStock; the fragment is
 * held strongly.
 */
final class PolicyItemLongClickForwarder implements OnItemLongClickListener {
  private final PolicyFragment fragment;

  private PolicyItemLongClickForwarder(PolicyFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemLongClickListener create(PolicyFragment fragment) {
    return new PolicyItemLongClickForwarder(fragment);
  }

  @Override
  public void onItemLongClick(int position) {
    fragment.removeStock(position);
  }
}
