/*
 * Hosts StockWarnFragment for one StockSubscription. createIntent packs the subscription into the
 * launch intent. onCreate inflates a layout holding a toolbar and a container, binds those views,
 * unpacks the subscription and puts a new fragment built from it into the container.
 */
package com.soltatec.gamblingdaily.ui.policy;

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
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class StockWarnActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.fragment_container)
  FrameLayout mFragmentContainer;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;

  /**
   * The extra key here must match the one read back in onCreate, and the subscription travels as a
   * Parcelable extra.
   */
  public static Intent createIntent(Context context, StockSubscription stockSubscription) {
    Intent intent = new Intent(context, StockWarnActivity.class);
    intent.putExtra("STOCK_WARN", stockSubscription);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Content must be set before ButterKnife.bind, which looks up the annotated views in it, and
    // setupToolbar needs mToolbar to be bound already.
    setContentView(R.layout.fragment_container);
    ButterKnife.bind(this);
    setupToolbar(mToolbar);

    StockSubscription stockSubscription = getIntent().getParcelableExtra("STOCK_WARN");
    StockWarnFragment warnFragment = StockWarnFragment.newInstance(stockSubscription);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace rather than add, so any fragment already in the container is removed before the new
    // one goes in.
    transaction.replace(R.id.fragment_container, warnFragment);
    transaction.commit();
  }
}
