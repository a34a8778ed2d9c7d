/*
 * Connects StockWarnFragment to its layout. The constructor finds 27 views in source by id and
 * stores each in a fragment field. It also wires the order-warning button so that a click calls
 * the fragment's orderWarning(). unbind() reverses all of this by nulling every field, detaching
 * that click listener and dropping the fragment, so it can succeed only once, and the fragment
 * must not use these fields afterwards.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.FrameAnimationImageView;
import com.soltatec.lib.ticker.TickerView;
import com.github.mikephil.charting.charts.LineChart;

public class StockWarnFragmentUnbinder<T extends StockWarnFragment> implements Unbinder {
  protected T target;
  /**
   * Holds the raw order-warning button separately so that unbind() can still detach its listener
   * after mBtnOrderWarning has been nulled.
   */
  private View orderWarningView;

  public StockWarnFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup throws if source lacks the id or the view has another type, naming the quoted
    // field. A failure partway leaves the earlier fields assigned.
    target.mTvStockMarketStatus =
        finder.findRequiredViewAsType(source, R.id.tv_stock_market_status, "field 'mTvStockMarketStatus'",
            TextView.class);
    target.mTvCurrentPoints =
        finder.findRequiredViewAsType(source, R.id.tv_current_points, "field 'mTvCurrentPoints'",
            TickerView.class);
    target.mTvUpsAndDowns = finder.findRequiredViewAsType(source, R.id.tv_ups_and_downs, "field 'mTvUpsAndDowns'", TextView.class);
    target.mTvUpsAndDownsRate = finder.findRequiredViewAsType(source,R.id.tv_ups_and_downs_rate,"field 'mTvUpsAndDownsRate'",TextView.class);
    target.mLayoutStockIndex =
        finder.findRequiredViewAsType(source, R.id.layout_stock_index, "field 'mLayoutStockIndex'",
            RelativeLayout.class);
    target.mLcStock =
        finder.findRequiredViewAsType(source, R.id.lc_stock, "field 'mLcStock'", LineChart.class);
    target.mTvStartam =
        finder.findRequiredViewAsType(source, R.id.tv_startam, "field 'mTvStartam'", TextView.class);
    target.mTvStopamStartpm =
        finder.findRequiredViewAsType(source, R.id.tv_stopam_startpm, "field 'mTvStopamStartpm'",
            TextView.class);
    target.mTvStoppm =
        finder.findRequiredViewAsType(source, R.id.tv_stoppm, "field 'mTvStoppm'", TextView.class);
    target.mLayoutTimeLine =
        finder.findRequiredViewAsType(source, R.id.layout_time_line, "field 'mLayoutTimeLine'",
            RelativeLayout.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mRvChart =
        finder.findRequiredViewAsType(source, R.id.rv_chart, "field 'mRvChart'", RelativeLayout.class);
    target.mTvFreeExperience =
        finder.findRequiredViewAsType(source, R.id.tv_free_experience, "field 'mTvFreeExperience'",
            TextView.class);
    target.mUpOrDownWarning =
        finder.findRequiredViewAsType(source, R.id.up_or_down_warning, "field 'mUpOrDownWarning'",
            TextView.class);
    target.mIvUp = finder.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", FrameAnimationImageView.class);
    target.mIvDown =
        finder.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", FrameAnimationImageView.class);
    target.mLayoutWarning =
        finder.findRequiredViewAsType(source, R.id.layout_warning, "field 'mLayoutWarning'",
            RelativeLayout.class);
    target.mTvTodayStart =
        finder.findRequiredViewAsType(source, R.id.tv_today_start, "field 'mTvTodayStart'",
            TextView.class);
    target.mTvYesterdayEnd =
        finder.findRequiredViewAsType(source, R.id.tv_yesterday_end, "field 'mTvYesterdayEnd'",
            TextView.class);
    target.mTvHigh = finder.findRequiredViewAsType(source, R.id.tv_high, "field 'mTvHigh'", TextView.class);
    target.mTvVolume =
        finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    target.mTvLow = finder.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    target.mTvTurnVolume =
        finder.findRequiredViewAsType(source, R.id.tv_turn_volume, "field 'mTvTurnVolume'",
            TextView.class);
    target.mTvAboutContent =
        finder.findRequiredViewAsType(source, R.id.tv_about_content, "field 'mTvAboutContent'",
            TextView.class);
    target.mScrollView =
        finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'",
            ScrollView.class);
    // The button is first fetched untyped because the same view both fills mBtnOrderWarning and
    // receives the listener; castView then checks that it is an AppCompatButton.
    View view = finder.findRequiredView(source, R.id.btn_order_warning, "field 'mBtnOrderWarning' and method 'orderWarning'");
    target.mBtnOrderWarning = finder.castView(view, R.id.btn_order_warning, "field 'mBtnOrderWarning'", AppCompatButton.class);
    orderWarningView = view;
    // DebouncingOnClickListener ignores rapid repeat taps until it re-enables itself on the main
    // thread, so a burst of taps does not call orderWarning() several times. The anonymous
    // listener holds target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.orderWarning();
      }
    });
    // This lookup runs after the listener is set, so a missing id here throws with the button
    // already wired to target.
    target.mLayoutOrderWarning = finder.findRequiredViewAsType(source, R.id.layout_order_warning, "field 'mLayoutOrderWarning'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views, and any later use of these
    // fields fails with NullPointerException.
    target.mTvStockMarketStatus = null;
    target.mTvCurrentPoints = null;
    target.mTvUpsAndDowns = null;
    target.mTvUpsAndDownsRate = null;
    target.mLayoutStockIndex = null;
    target.mLcStock = null;
    target.mTvStartam = null;
    target.mTvStopamStartpm = null;
    target.mTvStoppm = null;
    target.mLayoutTimeLine = null;
    target.mTvTips = null;
    target.mRvChart = null;
    target.mTvFreeExperience = null;
    target.mUpOrDownWarning = null;
    target.mIvUp = null;
    target.mIvDown = null;
    target.mLayoutWarning = null;
    target.mTvTodayStart = null;
    target.mTvYesterdayEnd = null;
    target.mTvHigh = null;
    target.mTvVolume = null;
    target.mTvLow = null;
    target.mTvTurnVolume = null;
    target.mTvAboutContent = null;
    target.mScrollView = null;
    target.mBtnOrderWarning = null;
    target.mLayoutOrderWarning = null;
    // The listener is detached through the saved view because mBtnOrderWarning is already null
    // here; this cuts the button's path back to the fragment.
    orderWarningView.setOnClickListener(null);
    this.orderWarningView = null;
    // Clearing target last is what makes the null check above reject a second unbind().
    this.target = null;
  }
}
