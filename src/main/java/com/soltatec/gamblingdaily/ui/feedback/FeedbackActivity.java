/*
 * Hosts the feedback screen. It inflates a layout with a single container, binds the toolbar with
 * ButterKnife, shows an up arrow with a custom icon, and places a FeedbackFragment in the
 * container.
 */
package com.soltatec.gamblingdaily.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.fragment_container) FrameLayout mFragmentContainer;

  /**
   * Builds the launch intent; it carries no extras.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, FeedbackActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container);
    ButterKnife.bind(this);
    setupToolbar(mToolbar);

    ActionBar mActionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the up-arrow setup is skipped when there is no
    // action bar.
    if (mActionBar != null) {
      mActionBar.setHomeAsUpIndicator(R.drawable.ic_return);
      mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    // A new fragment is created on every onCreate, including recreation, and replaces a restored one.
    FeedbackFragment fb = FeedbackFragment.newInstance();

    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fb).commit();
  }
}
