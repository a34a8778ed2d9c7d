/*
 * Binds twenty-one views of HomePageFragment into its fields by resource id. These are the head
 * image, username, gold and chip texts, the ticket and game-stat labels with their values, the
 * check-deal row, the earnings line chart and the scroll view. The constructor fills every field
 * in one pass, and unbind clears the same ones. The fragment must not use these fields after
 * unbind, and unbind may run only once.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.github.mikephil.charting.charts.LineChart;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T may be HomePageFragment or a subclass. The fields are assigned on the fragment directly, not
 * through setters.
 */
public class HomePageFragmentBinder<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * A required view that is missing from source, or that has another type, makes the constructor
   * fail. The layout must therefore contain all twenty-one ids with matching view types.
   */
  public HomePageFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // CircleImageView and LineChart come from outside libraries. The layout must declare views of
    // those classes for the type checks to pass.
    target.mIvHeadImage = finder.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    target.mTvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvChip = finder.findRequiredViewAsType(source, R.id.tv_chip, "field 'mTvChip'", TextView.class);
    target.mLlGold = finder.findRequiredViewAsType(source, R.id.ll_gold, "field 'mLlGold'", LinearLayout.class);
    // Several values have a separate label TextView bound just before them, such as the ticket
    // label and the ticket, and each of the pair needs its own id.
    target.mTvTicketLabel = finder.findRequiredViewAsType(source, R.id.tv_ticket_label, "field 'mTvTicketLabel'", TextView.class);
    target.mTvTicket = finder.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.mTvGameTotal = finder.findRequiredViewAsType(source, R.id.tv_game_total, "field 'mTvGameTotal'", TextView.class);
    target.mTvGameTotalNum = finder.findRequiredViewAsType(source, R.id.tv_game_total_num, "field 'mTvGameTotalNum'", TextView.class);
    target.mTvChanceWin = finder.findRequiredViewAsType(source, R.id.tv_chance_win, "field 'mTvChanceWin'", TextView.class);
    target.mTvChanceWinNum = finder.findRequiredViewAsType(source, R.id.tv_chance_win_num, "field 'mTvChanceWinNum'", TextView.class);
    target.mTvMaxConsecutiveWinTimesLabel = finder.findRequiredViewAsType(source, R.id.tv_max_consecutive_win_times_label, "field 'mTvMaxConsecutiveWinTimesLabel'", TextView.class);
    target.mTvMaxConsecutiveWinTimes = finder.findRequiredViewAsType(source, R.id.tv_max_consecutive_win_times, "field 'mTvMaxConsecutiveWinTimes'", TextView.class);
    target.mTvMaxWinChip = finder.findRequiredViewAsType(source, R.id.tv_max_win_chip, "field 'mTvMaxWinChip'", TextView.class);
    target.mTvMaxWinChipNum = finder.findRequiredViewAsType(source, R.id.tv_max_win_chip_num, "field 'mTvMaxWinChipNum'", TextView.class);
    target.mTvRecentGet = finder.findRequiredViewAsType(source, R.id.tv_recent_get, "field 'mTvRecentGet'", TextView.class);
    target.mTvChipNum = finder.findRequiredViewAsType(source, R.id.tv_chip_num, "field 'mTvChipNum'", TextView.class);
    target.mLlCheckDeal = finder.findRequiredViewAsType(source, R.id.ll_check_deal, "field 'mLlCheckDeal'", LinearLayout.class);
    target.mTvEarnChip = finder.findRequiredViewAsType(source, R.id.tv_earn_chip, "field 'mTvEarnChip'", TextView.class);
    target.mLcEarnInfo = finder.findRequiredViewAsType(source, R.id.lc_earn_info, "field 'mLcEarnInfo'", LineChart.class);
    // Each lookup is independent of the others, so the binding order does not affect the result.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so any later dereference of them in the
    // fragment throws a NullPointerException.
    target.mIvHeadImage = null;
    target.mTvUsername = null;
    target.mTvGold = null;
    target.mTvChip = null;
    target.mLlGold = null;
    target.mTvTicketLabel = null;
    target.mTvTicket = null;
    target.mTvGameTotal = null;
    target.mTvGameTotalNum = null;
    target.mTvChanceWin = null;
    target.mTvChanceWinNum = null;
    target.mTvMaxConsecutiveWinTimesLabel = null;
    target.mTvMaxConsecutiveWinTimes = null;
    target.mTvMaxWinChip = null;
    target.mTvMaxWinChipNum = null;
    target.mTvRecentGet = null;
    target.mTvChipNum = null;
    target.mLlCheckDeal = null;
    target.mTvEarnChip = null;
    target.mLcEarnInfo = null;
    target.mScrollView = null;

    // Nulling target last marks the binder as spent for the check at the top.
    this.target = null;
  }
}
