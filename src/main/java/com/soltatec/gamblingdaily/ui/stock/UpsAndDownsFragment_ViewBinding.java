/*
 * Wires the stock screen fragment to its layout: the constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment, and gives the two buy buttons
 * click handlers that call the fragment's buyUps and buyDowns. unbind reverses this by clearing
 * every field and both click handlers, and it may run only once per binding. The fragment's view
 * hierarchy must exist before construction, because every lookup is required.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.lib.ticker.TickerView;
import com.github.mikephil.charting.charts.LineChart;

public class UpsAndDownsFragment_ViewBinding<T extends UpsAndDownsFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Raw view of the buy-ups button, kept so unbind can still remove its click listener after the
   * typed field on the fragment has been cleared.
   */
  private View viewBtnBuyUps;

  private View viewBtnBuyDowns;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the given class, and the quoted description names the field in that message; a failure part
   * way leaves the fields assigned before it set.
   */
  public UpsAndDownsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvCountDownTime = finder.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'mTvCountDownTime'", TextView.class);
    target.mTvCountDownLabel = finder.findRequiredViewAsType(source, R.id.tv_count_down_label, "field 'mTvCountDownLabel'", TextView.class);
    target.mLayoutCountDown = finder.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", LinearLayout.class);
    target.mTvStockMarketStatus = finder.findRequiredViewAsType(source, R.id.tv_stock_market_status, "field 'mTvStockMarketStatus'", TextView.class);
    target.mTvCurrentPoints = finder.findRequiredViewAsType(source, R.id.tv_current_points, "field 'mTvCurrentPoints'", TickerView.class);
    target.mTvUpsAndDowns = finder.findRequiredViewAsType(source, R.id.tv_ups_and_downs, "field 'mTvUpsAndDowns'", TextView.class);
    target.mTvUpsAndDownsRate = finder.findRequiredViewAsType(source, R.id.tv_ups_and_downs_rate, "field 'mTvUpsAndDownsRate'", TextView.class);
    target.mLayoutStockIndex = finder.findRequiredViewAsType(source, R.id.layout_stock_index, "field 'mLayoutStockIndex'", RelativeLayout.class);
    target.mLcStock = finder.findRequiredViewAsType(source, R.id.lc_stock, "field 'mLcStock'", LineChart.class);
    target.mLcStockLastTwoMinutes = finder.findRequiredViewAsType(source, R.id.lc_stock_last_two_minutes, "field 'mLcStockLastTwoMinutes'", LineChart.class);
    target.mTvStartam = finder.findRequiredViewAsType(source, R.id.tv_startam, "field 'mTvStartam'", TextView.class);
    target.mTvStopamStartpm = finder.findRequiredViewAsType(source, R.id.tv_stopam_startpm, "field 'mTvStopamStartpm'", TextView.class);
    target.mTvStoppm = finder.findRequiredViewAsType(source, R.id.tv_stoppm, "field 'mTvStoppm'", TextView.class);
    target.mLayoutTimeLine = finder.findRequiredViewAsType(source, R.id.layout_time_line, "field 'mLayoutTimeLine'", RelativeLayout.class);
    target.mTvLastTwoMinutesTips = finder.findRequiredViewAsType(source, R.id.tv_last_two_minutes_tips, "field 'mTvLastTwoMinutesTips'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvTodayStart = finder.findRequiredViewAsType(source, R.id.tv_today_start, "field 'mTvTodayStart'", TextView.class);
    target.mTvYesterdayEnd = finder.findRequiredViewAsType(source, R.id.tv_yesterday_end, "field 'mTvYesterdayEnd'", TextView.class);
    target.mTvHigh = finder.findRequiredViewAsType(source, R.id.tv_high, "field 'mTvHigh'", TextView.class);
    target.mTvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    target.mTvLow = finder.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    target.mTvTurnVolume = finder.findRequiredViewAsType(source, R.id.tv_turn_volume, "field 'mTvTurnVolume'", TextView.class);
    target.mTvAboutContent = finder.findRequiredViewAsType(source, R.id.tv_about_content, "field 'mTvAboutContent'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvTipsBetInfo = finder.findRequiredViewAsType(source, R.id.tv_tips_bet_info, "field 'mTvTipsBetInfo'", TextView.class);
    target.mLayoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mTvUpsAndDownsAfterBuy = finder.findRequiredViewAsType(source, R.id.tv_ups_and_downs_after_buy, "field 'mTvUpsAndDownsAfterBuy'", TextView.class);
    target.mTvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mTvPredicateEarn = finder.findRequiredViewAsType(source, R.id.tv_predicate_earn, "field 'mTvPredicateEarn'", TextView.class);
    target.mLayoutBetInfo = finder.findRequiredViewAsType(source, R.id.layout_bet_info, "field 'mLayoutBetInfo'", RelativeLayout.class);
    // The button is fetched untyped first and cast separately because the same view is both stored
    // on the fragment and given a listener, and the description names both the field and the
    // method so a missing id reports both.
    view = finder.findRequiredView(source, R.id.btn_buy_ups, "field 'mBtnBuyUps' and method 'buyUps'");
    target.mBtnBuyUps = finder.castView(view, R.id.btn_buy_ups, "field 'mBtnBuyUps'", AppCompatButton.class);
    viewBtnBuyUps = view;
    // The debouncing listener ignores a click that arrives before its posted reset runs, so a
    // quick double tap calls buyUps once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyUps();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_downs, "field 'mBtnBuyDowns' and method 'buyDowns'");
    target.mBtnBuyDowns = finder.castView(view, R.id.btn_buy_downs, "field 'mBtnBuyDowns'", AppCompatButton.class);
    viewBtnBuyDowns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyDowns();
      }
    });
    target.mLayoutActions = finder.findRequiredViewAsType(source, R.id.layout_actions, "field 'mLayoutActions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of passing silently, because the first call nulls target
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected while the fragment object lives on, and makes
    // any later use of a field fail with a null reference instead of touching a stale view.
    target.mTvCountDownTime = null;
    target.mTvCountDownLabel = null;
    target.mLayoutCountDown = null;
    target.mTvStockMarketStatus = null;
    target.mTvCurrentPoints = null;
    target.mTvUpsAndDowns = null;
    target.mTvUpsAndDownsRate = null;
    target.mLayoutStockIndex = null;
    target.mLcStock = null;
    target.mLcStockLastTwoMinutes = null;
    target.mTvStartam = null;
    target.mTvStopamStartpm = null;
    target.mTvStoppm = null;
    target.mLayoutTimeLine = null;
    target.mTvLastTwoMinutesTips = null;
    target.mTvTips = null;
    target.mTvTodayStart = null;
    target.mTvYesterdayEnd = null;
    target.mTvHigh = null;
    target.mTvVolume = null;
    target.mTvLow = null;
    target.mTvTurnVolume = null;
    target.mTvAboutContent = null;
    target.mScrollView = null;
    target.mTvTipsBetInfo = null;
    target.mLayoutBottom = null;
    target.mTvUpsAndDownsAfterBuy = null;
    target.mTvBuyCount = null;
    target.mTvPredicateEarn = null;
    target.mLayoutBetInfo = null;
    target.mBtnBuyUps = null;
    target.mBtnBuyDowns = null;
    target.mLayoutActions = null;

    // The anonymous listeners capture target, so they are detached here; otherwise the buttons
    // would keep the fragment reachable and could still call buyUps or buyDowns after unbinding.
    viewBtnBuyUps.setOnClickListener(null);
    viewBtnBuyUps = null;
    viewBtnBuyDowns.setOnClickListener(null);
    viewBtnBuyDowns = null;

    this.target = null;
  }
}
