/*
 * Hosts the unfollow screen: inflates a bare fragment container, binds the toolbar views, sets up
 * the toolbar and places a CancelFocusStockFragment in the container.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

/**
 * 取消关注Activity
 */

public class CancelFocusStockActivity extends BaseActivity {

  /**
   * With clearBackStack true the activity starts as the root of a fresh task, clearing every
   * activity already in that task.
   */
  public static Intent createIntent(Context context, boolean clearBackStack) {
    Intent intent = new Intent(context, CancelFocusStockActivity.class);

    if (clearBackStack) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    return intent;
  }

  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.fragment_container)
  FrameLayout mFragmentContainer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container);

    ButterKnife.bind(this);
    setupToolbar(mToolbar);
    showCancelFocusFragment();
  }

  private void showCancelFocusFragment() {
    // After a configuration change the fragment manager has already restored the fragment into the
    // container, so a new one is added only when none is found; otherwise two would stack.
    CancelFocusStockFragment fragment = (CancelFocusStockFragment)
        getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    if (fragment == null) {
      fragment = CancelFocusStockFragment.newInstance();

      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }
}
