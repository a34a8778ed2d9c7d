package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.widget.adapter.PolicyAdapter.OnItemClickListener;

/**
 * Passes each adapter item click, with its position unchanged, to the fragment's
 * openWarning.
 */
final class PolicyItemClickForwarder implements OnItemClickListener {
  private final PolicyFragment fragment;

  private PolicyItemClickForwarder(PolicyFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(PolicyFragment fragment) {
    return new PolicyItemClickForwarder(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.openWarning(position);
  }
}
