/*
 * Bridges the policy adapter's check listener to PolicyFragment. The constructor is private, so
 * create is the only way to build one, and the listener holds the fragment strongly for as long as
 * it lives.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.widget.adapter.PolicyAdapter.OnItemCheckListener;

/**
 * Passes each adapter check event's position unchanged to the fragment's moveStockToTop.
 */
final class PolicyItemCheckForwarder implements OnItemCheckListener {
  private final PolicyFragment fragment;

  private PolicyItemCheckForwarder(PolicyFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemCheckListener create(PolicyFragment fragment) {
    return new PolicyItemCheckForwarder(fragment);
  }

  @Override
  public void onItemCheck(int position) {
    fragment.moveStockToTop(position);
  }
}
