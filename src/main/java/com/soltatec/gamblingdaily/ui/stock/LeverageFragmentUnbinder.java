/*
 * Binds the views of a LeverageFragment to its fields and later releases them. The constructor
 * resolves twenty-four views from the given source through the Finder and writes each into the
 * matching field of the target. These include a TickerView for the current points and a LineChart
 * for the stock curve. unbind sets the same twenty-four fields back to null and forgets the
 * target, so each instance binds once and can be unbound once, in that order.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.support.v7.widget.AppCompatButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.lib.ticker.TickerView;
import com.github.mikephil.charting.charts.LineChart;

public class LeverageFragmentUnbinder<T extends LeverageFragment> implements Unbinder {
  /**
   * Fragment being bound. Holding it lets unbind reach the same fields, and null here marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * The constructor does the binding itself, so the target's fields are usable as soon as it
   * returns. source is the object the Finder searches for each id.
   */
  public LeverageFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup below is required. A layout missing any of these ids, or holding a view of a
    // different class under one, makes construction fail with an error naming the quoted field.
    target.mTvStockMarketStatus = finder.findRequiredViewAsType(source, R.id.tv_stock_market_status, "field 'mTvStockMarketStatus'", TextView.class);
    // This field is filled with the TickerView class passed here, even though its name starts like
    // the text views around it.
    target.mTvCurrentPoints = finder.findRequiredViewAsType(source, R.id.tv_current_points, "field 'mTvCurrentPoints'", TickerView.class);
    target.mTvUpsAndDowns = finder.findRequiredViewAsType(source, R.id.tv_ups_and_downs, "field 'mTvUpsAndDowns'", TextView.class);
    target.mTvUpsAndDownsRate = finder.findRequiredViewAsType(source, R.id.tv_ups_and_downs_rate, "field 'mTvUpsAndDownsRate'", TextView.class);
    target.mLayoutStockIndex = finder.findRequiredViewAsType(source, R.id.layout_stock_index, "field 'mLayoutStockIndex'", RelativeLayout.class);
    target.mLcStock = finder.findRequiredViewAsType(source, R.id.lc_stock, "field 'mLcStock'", LineChart.class);
    target.mTvStartam = finder.findRequiredViewAsType(source, R.id.tv_startam, "field 'mTvStartam'", TextView.class);
    target.mTvStopamStartpm = finder.findRequiredViewAsType(source, R.id.tv_stopam_startpm, "field 'mTvStopamStartpm'", TextView.class);
    target.mTvStoppm = finder.findRequiredViewAsType(source, R.id.tv_stoppm, "field 'mTvStoppm'", TextView.class);
    target.mLayoutTimeLine = finder.findRequiredViewAsType(source, R.id.layout_time_line, "field 'mLayoutTimeLine'", RelativeLayout.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // Despite the rv prefix this field is looked up as a RelativeLayout, and the view in the
    // layout must be of that class for the lookup to pass.
    target.mRvChartLeverage = finder.findRequiredViewAsType(source, R.id.rv_chart_leverage, "field 'mRvChartLeverage'", RelativeLayout.class);
    target.mTvTodayStart = finder.findRequiredViewAsType(source, R.id.tv_today_start, "field 'mTvTodayStart'", TextView.class);
    target.mTvYesterdayEnd = finder.findRequiredViewAsType(source, R.id.tv_yesterday_end, "field 'mTvYesterdayEnd'", TextView.class);
    target.mTvHigh = finder.findRequiredViewAsType(source, R.id.tv_high, "field 'mTvHigh'", TextView.class);
    target.mTvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    target.mTvLow = finder.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    target.mTvTurnVolume = finder.findRequiredViewAsType(source, R.id.tv_turn_volume, "field 'mTvTurnVolume'", TextView.class);
    target.mTvAboutContent = finder.findRequiredViewAsType(source, R.id.tv_about_content, "field 'mTvAboutContent'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mBtnBuyUps = finder.findRequiredViewAsType(source, R.id.btn_buy_ups, "field 'mBtnBuyUps'", AppCompatButton.class);
    target.mBtnBuyDowns = finder.findRequiredViewAsType(source, R.id.btn_buy_downs, "field 'mBtnBuyDowns'", AppCompatButton.class);
    target.mLayoutActions = finder.findRequiredViewAsType(source, R.id.layout_actions, "field 'mLayoutActions'", LinearLayout.class);
    target.mLayoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
  }

  /**
   * Drops every view reference so the fragment does not keep its view tree after the views are
   * gone.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.mRvChartLeverage = null;
    target.mTvTodayStart = null;
    target.mTvYesterdayEnd = null;
    target.mTvHigh = null;
    target.mTvVolume = null;
    target.mTvLow = null;
    target.mTvTurnVolume = null;
    target.mTvAboutContent = null;
    target.mScrollView = null;
    target.mBtnBuyUps = null;
    target.mBtnBuyDowns = null;
    target.mLayoutActions = null;
    target.mLayoutBottom = null;

    // Clearing the target after its fields makes any later unbind hit the guard above.
    this.target = null;
  }
}
